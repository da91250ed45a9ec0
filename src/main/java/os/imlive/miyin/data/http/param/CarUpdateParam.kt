/*
 * Request body pairing a car's sceneCode with a status value.
 */
package os.imlive.miyin.data.http.param

data class CarUpdateParam(
    val sceneCode: Int,
    val status: Int
)
