package app.device

class StorageHolder(
        @JvmField val fileStorage: FileStorageManager
)
