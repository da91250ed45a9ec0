/*
 * Builds an MQTT topic string by joining an app prefix, an optional module and a sub-topic with
 * slashes. Subclasses supply only the module and the sub-topic.
 */
package os.imlive.miyin.data.im.topic;

import android.text.TextUtils;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

public abstract class BaseTopic implements Topic {

    /**
     * The prefix is public and mutable, and its value is read on each getLiteral call, so changing
     * it affects every later literal.
     */
    public String mAppName = "popo";

    public abstract String getModule();

    public abstract String getSubTopic();

    @Override
    public String getLiteral() {
        String module = getModule();
        // A null or empty module drops that segment, so a null module with sub-topic bcast gives
        // popo/bcast rather than popo//bcast.
        if(TextUtils.isEmpty(module)){
            return mAppName + "/" + getSubTopic();
        }
        return mAppName + "/" + getModule() + "/" + getSubTopic();
    }
}
