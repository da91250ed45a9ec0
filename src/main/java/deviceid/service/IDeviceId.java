/*
 * Binder IPC contract for a remote device-ID service with two calls: reading the ID and asking
 * whether reading it is supported. Stub.asInterface turns an IBinder into the interface. Proxy
 * packs each call into a Parcel tagged with the interface descriptor, sends it with a fixed
 * transaction code and unpacks the reply.
 */
package deviceid.service;

public interface IDeviceId extends android.os.IInterface
{
    String getDeviceId() throws android.os.RemoteException;

    boolean isSupported() throws android.os.RemoteException;

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements deviceid.service.IDeviceId
    {
          /**
           * Cast an IBinder object into an IDeviceId interface, using a remote proxy when needed.
           */
          public static deviceid.service.IDeviceId asInterface(android.os.IBinder obj)
          {
              if ((obj==null)) {
                  return null;
              }
              // A binder that lives in this process under the same descriptor is returned
              // directly, without marshalling; any other binder is wrapped in a Proxy.
              android.os.IInterface iin = obj.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
              if (((iin!=null)&&(iin instanceof deviceid.service.IDeviceId))) {
                  return ((deviceid.service.IDeviceId)iin);
              }
              return new deviceid.service.IDeviceId.Stub.Proxy(obj);
          }

          public static class Proxy implements deviceid.service.IDeviceId
          {
              public android.os.IBinder binder;

              public Proxy(android.os.IBinder remote)
              {
                  binder = remote;
              }

              @Override public android.os.IBinder asBinder()
              {
                  return binder;
              }
              /**
               * Check if is supported.
               */
              @Override public boolean isSupported() throws android.os.RemoteException
              {
                  android.os.Parcel data = android.os.Parcel.obtain();
                  android.os.Parcel reply = android.os.Parcel.obtain();
                  boolean _result;
                  try {
                      // The descriptor token is written first so the service can check that the
                      // call targets this interface.
                      data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                      // Code 3 selects isSupported. Flags 0 make the call synchronous, so it
                      // blocks until the reply arrives.
                      binder.transact(3, data, reply, 0);
                      // Rethrows any exception the service wrote into the reply before the result
                      // is read.
                      reply.readException();
                      _result = (0!=reply.readInt());
                  }
                  finally {
                      // Both parcels go back to the pool even when transact or readException
                      // throws.
                      reply.recycle();
                      data.recycle();
                  }
                  return _result;
                }
              /**
               * Get the device ID.
               */
              @Override public String getDeviceId() throws android.os.RemoteException
              {
                  android.os.Parcel data = android.os.Parcel.obtain();
                  android.os.Parcel reply = android.os.Parcel.obtain();
                  String _result;
                  try {
                      data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                      // Code 1 selects getDeviceId, and the reply carries the ID as a string.
                      binder.transact(1, data, reply, 0);
                      reply.readException();
                      _result = reply.readString();
                  }
                  finally {
                      reply.recycle();
                      data.recycle();
                  }
                  return _result;
              }
          }
    }
}
