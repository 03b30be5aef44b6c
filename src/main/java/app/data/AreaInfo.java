package app.data;

/**
 * One country or region of the area-code picker (assets/area_phone_code.json): its names, the
 * index letter, the pinyin used for sorting and searching, and the phone code.
 */
public final class AreaInfo {
    public String chineseName;
    public String englishName;
    public String tag;
    public String pinyin;
    public String number;
}
