package album;

/**
 * The album and video pickers' keyed background tasks. They share the app's pool and key map.
 */
public class ExecutorsServiceUtils extends com.drasato.maxen.teacher.utils.ExecutorsServiceUtils {
}
