/*
 * Holds static constants for a user id, an API key, a notification URL and the name of the
 * download directory.
 */
package video;

public class ConfigUtil {

    public static final String USERID = "YOUR_USER_ID";
    public static final String API_KEY = "YOUR_API_KEY";

    public static final String NOTIFY_URL = "http://www.example.com";

    //视频下载后所处的存放目录
    public static final String DOWNLOAD_DIR = "CCDownload";
}
