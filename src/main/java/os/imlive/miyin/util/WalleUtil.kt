/*
 * Looks up the channel packaged into the app through WalleChannelReader, defaulting the context to
 * the application instance.
 */
package os.imlive.miyin.util

import android.content.Context

import com.meituan.android.walle.WalleChannelReader

import os.imlive.miyin.FloatingApplication

class WalleUtil {
   companion object{
       @JvmOverloads
       operator fun get(context: Context = FloatingApplication.getInstance(),defaultChannel: String): String {
           // When the reader returns null, the fixed name from defaultChannel() is used, not the
           // caller's argument.
           return WalleChannelReader.get(context,defaultChannel)?: defaultChannel();
       }
       @JvmOverloads
       fun getDefault(defaultChannel: String = "",context: Context =
           FloatingApplication.getInstance()): String {
           return WalleChannelReader.getChannel(context, defaultChannel)?: defaultChannel();

       }
       fun defaultChannel(): String{
           return "miyin_gw"
       }
   }
}
