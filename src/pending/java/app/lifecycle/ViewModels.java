package app.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.r_2;

public abstract class ViewModels
{
    /**
     * Creates a manager bound to the given owner and its view model store.
     *
     * @param owner the owner; it must also implement ViewModelStoreOwner
     */
    @NonNull
    static public ViewModelStoreManager createViewModelProvider(@NonNull r_2 owner) {
        return new ViewModelStoreManager(owner, ((ViewModelStoreOwner)owner).getViewModelStore());
    }
}
