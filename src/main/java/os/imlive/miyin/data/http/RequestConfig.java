package os.imlive.miyin.data.http;

import os.imlive.miyin.BuildConfig;

/**
 * Base URL of the app's server: BuildConfig.BASE_URL, unless the JVM system property
 * miyin.baseUrl names another server.
 */
public class RequestConfig {

    public static final String BASE_URL_PROPERTY = "miyin.baseUrl";

    public static String BASE_URL = System.getProperty(BASE_URL_PROPERTY, BuildConfig.BASE_URL);

}
