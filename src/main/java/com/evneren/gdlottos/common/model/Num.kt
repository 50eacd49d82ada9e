package com.evneren.gdlottos.common.model

import android.os.Parcelable
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

// Gson reads it through Adapter, so no registration is needed: a JSON number or numeric string
// becomes a Num, anything else null. It prints without a trailing ".0": 7 reads "7", 10.5 reads "10.5";
// digits-only text prints as sent, so a 4D number "0707" keeps its zero.
/** A number as the server sends it (integer, decimal or numeric text), readable as any Kotlin number type. */
@Parcelize
@JsonAdapter(Num.Adapter::class)
class Num(private val value: Double, private val digits: String? = null) : Number(), Parcelable, Comparable<Num> {

    constructor(value: Int) : this(value.toDouble())

    constructor(value: Long) : this(value.toDouble())

    override fun toDouble(): Double = value

    override fun toFloat(): Float = value.toFloat()

    override fun toLong(): Long = value.toLong()

    override fun toInt(): Int = value.toInt()

    override fun toShort(): Short = value.toInt().toShort()

    override fun toByte(): Byte = value.toInt().toByte()

    @Deprecated("Kept only because Number declares it", ReplaceWith("toInt().toChar()"))
    override fun toChar(): Char = value.toInt().toChar()

    override fun compareTo(other: Num): Int = value.compareTo(other.value)

    override fun equals(other: Any?): Boolean = other is Num && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = digits ?:
        if (value.isNaN() || value.isInfinite()) value.toString()
        else BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()

    /**
     * Writes a Num as a plain JSON number and reads one from a JSON number or numeric string.
     */
    class Adapter : TypeAdapter<Num>() {

        override fun write(out: JsonWriter, value: Num?) {
            if (value == null) {
                out.nullValue()
            } else {
                out.value(value.toString().toBigDecimal())
            }
        }

        override fun read(reader: JsonReader): Num? {
            return when (reader.peek()) {
                JsonToken.NUMBER, JsonToken.STRING -> reader.nextString().trim().let { s -> s.toDoubleOrNull()?.let { Num(it, s.takeIf { s.all(Char::isDigit) }) } }
                JsonToken.NULL -> {
                    reader.nextNull()
                    null
                }
                else -> {
                    reader.skipValue()
                    null
                }
            }
        }
    }
}
