/*
 * Gson adapter that writes a value as an object holding its runtime class name under "type" and
 * its usual Gson form under "data". On reading, it loads that class and lets Gson rebuild the data
 * as that class. A field declared as an interface or base class therefore keeps its concrete
 * subclass through a round trip.
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 以 "type"（类名）和 "data"（对象内容）两个成员保存对象，反序列化时按类名还原
 */
public class TypedJsonAdapter implements JsonSerializer, JsonDeserializer {

    /**
     * Throws instead of returning null, so a missing "type" or "data" member surfaces as a
     * JsonParseException that names the member.
     */
    public static JsonElement getRequiredMember(JsonObject obj, String name) {
        JsonElement element = obj.get(name);
        if (element == null) {
            throw new JsonParseException("no '" + name + "' member found in json file.");
        }
        return element;
    }

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The input must be a JSON object; any other element fails this cast.
        JsonObject obj = (JsonObject) json;
        JsonElement type = getRequiredMember(obj, "type");
        JsonElement data = getRequiredMember(obj, "data");
        try {
            Class<?> expected = TypeToken.get(typeOfT).getRawType();
            // The class is loaded without running its static initializer, and it is used only
            // after the check below.
            Class<?> t = Class.forName(type.getAsString(), false, TypedJsonAdapter.class.getClassLoader());
            // Rejects a stored class that is not the declared type or a subtype of it, for example
            // a "type" naming a String class when the target is declared as a List.
            if (!expected.isAssignableFrom(t)) {
                throw new JsonParseException("type '" + t.getName() + "' is not assignable to " + expected.getName());
            }
            return context.deserialize(data, t);
        } catch (ClassNotFoundException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject obj = new JsonObject();
        // getName gives the binary name, such as Outer$Inner for a nested class, which
        // Class.forName accepts when the value is read back.
        obj.addProperty("type", src.getClass().getName());
        obj.add("data", context.serialize(src));
        return obj;
    }
}
