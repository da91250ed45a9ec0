/*
 * Turns a list of strings into a JSON array string and back with Gson, so Room can keep the list
 * in one TEXT column; each call builds a new Gson.
 */
package os.imlive.miyin.data.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ListConverter {
    @TypeConverter
    public String listToString(List<String> stringList) {
       return new Gson().toJson(stringList);
    }

    @TypeConverter
    public List<String> stringToList(String jsonRoles) {
        Type listType = new TypeToken<List<String>>() {}.getType();
        return new Gson().fromJson(jsonRoles, listType);
    }
}
