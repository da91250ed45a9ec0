/*
 * Stores a PayloadType as its constant name and restores it with valueOf, which throws
 * IllegalArgumentException for a stored name that no constant has.
 */
package os.imlive.miyin.data.db.converter;

import androidx.room.TypeConverter;

import os.imlive.miyin.data.im.payload.PayloadType;

public class PayloadTypeConverter {

    @TypeConverter
    public String paylodTypeToString(PayloadType type) {
        return type.name();
    }

    @TypeConverter
    public PayloadType stringToPayloadType(String type) {
        return PayloadType.valueOf(type);
    }
}
