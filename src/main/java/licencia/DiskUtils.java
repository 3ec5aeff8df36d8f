package licencia;

public class DiskUtils {

    public static String getUniqueId() {
        return null;
    }
}
