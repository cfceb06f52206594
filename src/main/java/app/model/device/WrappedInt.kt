package app.model.device

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * An Int that travels as a plain JSON number (a reading's sensor type).
 */
@JsonAdapter(WrappedInt.Adapter::class)
data class WrappedInt(var value: Int) {
    class Adapter : TypeAdapter<WrappedInt>() {
        override fun write(out: JsonWriter, wrapped: WrappedInt?) {
            if (wrapped == null) out.nullValue() else out.value(wrapped.value.toLong())
        }

        override fun read(reader: JsonReader): WrappedInt = WrappedInt(reader.nextInt())
    }
}
