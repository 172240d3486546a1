/*
 * Declares banner cache access: list queries with a boolean flag, lookup by int id, by name with
 * an activeOnly flag, and by SettingPages page. It also covers single saves, clearing, an
 * emptiness check, and a key and version string.
 */
package app.banners;

import ir.welvotra.android.dashboard.data.local.entity.BannerCacheEntity;
import ir.welvotra.android.dashboard.data.local.setting.SettingPages;

import java.util.List;

public interface BannerDataSource {
    List getActiveBanners(boolean sort);

    List getBanners(boolean sort);

    BannerCacheEntity getBanner(int id);

    List getBannersByName(String name, boolean activeOnly);

    List getBannersForPage(SettingPages page, boolean sort);

    void clear();

    String getKey();

    String getVersion();

    boolean isEmpty();

    void saveBanner(BannerCacheEntity banner);

    void setKey(String id);

}
