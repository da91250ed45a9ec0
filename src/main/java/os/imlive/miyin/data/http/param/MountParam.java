/*
 * Groups three small request bodies as static nested classes: UpdateParam with a sceneCode and a
 * status, PurchaseCarParam with a sceneCode, and CarSwitchParam with a showCar integer. Because
 * each is static, it can be built without a MountParam instance, as in new
 * MountParam.UpdateParam(1, 1).
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class MountParam {

    public static class UpdateParam {

        public UpdateParam(int sceneCode, int status) {
            this.sceneCode = sceneCode;
            this.status = status;
        }

        /**
         * sceneCode : 1
         * status : 1
         */

        @SerializedName("sceneCode")
        public int sceneCode;
        @SerializedName("status")
        public int status;
    }

    public static class PurchaseCarParam {

        public PurchaseCarParam(int sceneCode) {
            this.sceneCode = sceneCode;
        }

        /**
         * sceneCode : 0
         */

        @SerializedName("sceneCode")
        public int sceneCode;
    }

    public static class CarSwitchParam {

        public CarSwitchParam(int showCar) {
            this.showCar = showCar;
        }

        /**
         * showCar : 1
         */

        @SerializedName("showCar")
        public int showCar;
    }
}
