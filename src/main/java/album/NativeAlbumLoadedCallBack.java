/*
 * Delivers scanned album images grouped into lists under string keys.
 */
package album;

import album.bean.NativeImageInfo;

import java.util.ArrayList;
import java.util.Map;

public interface NativeAlbumLoadedCallBack {
    void onNativeAlbumLoaded(Map<String, ArrayList<NativeImageInfo>> entities);
}
