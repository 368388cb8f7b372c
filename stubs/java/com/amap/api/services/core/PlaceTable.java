// Part of the stand-in for the AMap search SDK (not served): the small list of sample places that
// the keyword, nearby, geocode and reverse-geocode searches and the location stand-in run over,
// offline. Four cities; the type codes are the search categories, 120302 being residential
// compounds, the category the nearby address search asks for.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {
    private static final String[][] ROWS = {
        // title, street address, type code, latitude, longitude, province, province code, city, city code, district, district code
        {"人民广场", "人民大道", "110105", "31.2317", "121.4752", "上海市", "310000", "上海市", "021", "黄浦区", "310101"},
        {"南京东路步行街", "南京东路", "061000", "31.2379", "121.4806", "上海市", "310000", "上海市", "021", "黄浦区", "310101"},
        {"外滩", "中山东一路", "110202", "31.2400", "121.4900", "上海市", "310000", "上海市", "021", "黄浦区", "310101"},
        {"福州路小区", "福州路88弄", "120302", "31.2346", "121.4790", "上海市", "310000", "上海市", "021", "黄浦区", "310101"},
        {"静安寺", "南京西路1686号", "110205", "31.2235", "121.4454", "上海市", "310000", "上海市", "021", "静安区", "310106"},
        {"愚园路公寓", "愚园路200弄", "120302", "31.2240", "121.4410", "上海市", "310000", "上海市", "021", "静安区", "310106"},
        {"徐家汇", "肇嘉浜路1111号", "060100", "31.1950", "121.4370", "上海市", "310000", "上海市", "021", "徐汇区", "310104"},
        {"陆家嘴", "陆家嘴环路", "120201", "31.2397", "121.4998", "上海市", "310000", "上海市", "021", "浦东新区", "310115"},
        {"世纪公园", "锦绣路1001号", "110101", "31.2166", "121.5516", "上海市", "310000", "上海市", "021", "浦东新区", "310115"},
        {"天安门广场", "东长安街", "110105", "39.9031", "116.3976", "北京市", "110000", "北京市", "010", "东城区", "110101"},
        {"王府井", "王府井大街", "061000", "39.9147", "116.4108", "北京市", "110000", "北京市", "010", "东城区", "110101"},
        {"东四小区", "东四北大街50号", "120302", "39.9270", "116.4170", "北京市", "110000", "北京市", "010", "东城区", "110101"},
        {"西单", "西单北大街", "061000", "39.9100", "116.3740", "北京市", "110000", "北京市", "010", "西城区", "110102"},
        {"国贸", "建国门外大街1号", "120201", "39.9087", "116.4605", "北京市", "110000", "北京市", "010", "朝阳区", "110105"},
        {"中关村", "中关村大街", "120201", "39.9834", "116.3160", "北京市", "110000", "北京市", "010", "海淀区", "110108"},
        {"滨江道", "滨江道", "061000", "39.1240", "117.1990", "天津市", "120000", "天津市", "022", "和平区", "120101"},
        {"五大道", "马场道", "110202", "39.1130", "117.1940", "天津市", "120000", "天津市", "022", "和平区", "120101"},
        {"睦南里", "睦南道20号", "120302", "39.1150", "117.1900", "天津市", "120000", "天津市", "022", "和平区", "120101"},
        {"文化中心", "友谊路", "140000", "39.0860", "117.2010", "天津市", "120000", "天津市", "022", "河西区", "120103"},
        {"卫津路小区", "卫津路90号", "120302", "39.1040", "117.1720", "天津市", "120000", "天津市", "022", "南开区", "120104"},
        {"西湖", "龙井路1号", "110202", "30.2460", "120.1480", "浙江省", "330000", "杭州市", "0571", "西湖区", "330106"},
        {"湖滨", "延安路258号", "061000", "30.2570", "120.1640", "浙江省", "330000", "杭州市", "0571", "上城区", "330102"},
        {"湖滨花园", "平海路30号", "120302", "30.2590", "120.1680", "浙江省", "330000", "杭州市", "0571", "上城区", "330102"},
        {"杭州东站", "天城路1号", "150200", "30.2910", "120.2130", "浙江省", "330000", "杭州市", "0571", "上城区", "330102"},
    };

    public static final List<PoiItem> PLACES = new ArrayList<PoiItem>();

    static {
        for (String[] r : ROWS) {
            PLACES.add(new PoiItem(r[0], r[1], new LatLonPoint(Double.parseDouble(r[3]), Double.parseDouble(r[4])),
                    r[5], r[6], r[7], r[8], r[9], r[10], r[2]));
        }
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Places of the category (a type code or its prefix) in the city (a name, city code or
     * district code) that match the keyword, best first: a match on the place name, then on the
     * street address, then on the district, city or province. Empty arguments match everything.
     */
    public static List<PoiItem> search(String keyword, String category, String city) {
        final List<PoiItem> found = new ArrayList<PoiItem>();
        final List<Integer> scores = new ArrayList<Integer>();
        for (PoiItem p : PLACES) {
            if (!isEmpty(category) && !p.typeCode.startsWith(category)) {
                continue;
            }
            if (!isEmpty(city) && !inCity(p, city)) {
                continue;
            }
            int score = isEmpty(keyword) ? 1 : score(p, keyword);
            if (score > 0) {
                found.add(p);
                scores.add(score);
            }
        }
        List<Integer> order = new ArrayList<Integer>();
        for (int i = 0; i < found.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer i, Integer j) {
                return scores.get(j) - scores.get(i);
            }
        });
        List<PoiItem> result = new ArrayList<PoiItem>();
        for (int i : order) {
            result.add(found.get(i));
        }
        return result;
    }

    /** The given places within radius metres of center, nearest first. */
    public static List<PoiItem> near(List<PoiItem> places, final LatLonPoint center, double radius) {
        List<PoiItem> result = new ArrayList<PoiItem>();
        for (PoiItem p : places) {
            if (distance(center, p.getLatLonPoint()) <= radius) {
                result.add(p);
            }
        }
        Collections.sort(result, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(distance(center, a.getLatLonPoint()), distance(center, b.getLatLonPoint()));
            }
        });
        return result;
    }

    /** The place nearest to point if it lies within radius metres, else null. */
    public static PoiItem nearest(LatLonPoint point, double radius) {
        List<PoiItem> places = near(PLACES, point, radius);
        return places.isEmpty() ? null : places.get(0);
    }

    private static boolean inCity(PoiItem p, String city) {
        return city.equals(p.getCityCode()) || city.equals(p.getAdCode())
                || p.getCityName().startsWith(city) || city.startsWith(p.getCityName());
    }

    private static int score(PoiItem p, String keyword) {
        if (p.getTitle().contains(keyword) || keyword.contains(p.getTitle())) {
            return 3;
        }
        if (p.getSnippet().contains(keyword) || keyword.contains(p.getSnippet())) {
            return 2;
        }
        if (p.getAdName().contains(keyword) || p.getCityName().contains(keyword) || p.getProvinceName().contains(keyword)) {
            return 1;
        }
        return 0;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
