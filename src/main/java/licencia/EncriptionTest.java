package licencia;

public class EncriptionTest {

    public static void leeLlavePublica(String archivo) {
    }

    public static byte[] rsaEncrypt(String archivoLlave, byte[] datos) {
        return null;
    }

    public static byte[] rsaDecrypt(String archivoLlave, byte[] datos) {
        return null;
    }
}
