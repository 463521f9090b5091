package unnamed;

import cn.sharesdk.framework.Platform;

/**
 * 分享前按所选平台调整分享参数
 */
public interface ShareParamsListener {

	void customize(Platform platform, Platform.ShareParams params);
}
