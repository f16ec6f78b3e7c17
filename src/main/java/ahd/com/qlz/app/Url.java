package ahd.com.qlz.app;

/**
 * The app's two backend domains: the default one (relative URLs) and "qlz"
 * (RxHttp.setDomainToqlzIfAbsent). By default both point at the backend stand-in on this machine.
 */
public class Url {
    public static String baseUrl = "http://127.0.0.1:8390/";
    public static String qlzUrl = "http://127.0.0.1:8390/qlz/";
}
