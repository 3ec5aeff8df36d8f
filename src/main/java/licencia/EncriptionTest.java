package licencia;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Cifrado RSA de la licencia con las clases del JDK. Cada llave está en un archivo de texto: la
 * llave codificada en DER (X.509 la pública, PKCS#8 la privada) en Base64, en una línea.
 */
public class EncriptionTest {

	static byte[] leeArchivo(String archivo) throws Exception {
		// The MIME decoder skips line breaks and other characters outside the Base64 alphabet.
		return Base64.getMimeDecoder().decode(new String(Files.readAllBytes(Paths.get(archivo)), "US-ASCII").trim());
	}

	/**
	 * @return la llave pública del archivo, o null si no se puede leer
	 */
	public static PublicKey leeLlavePublica(String archivo) {
		try {
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(leeArchivo(archivo)));
		} catch (Exception e) {
			System.out.println("No se pudo leer la llave " + archivo + ": " + e);
			return null;
		}
	}

	static byte[] cifra(int modo, Key llave, byte[] datos) throws Exception {
		// PKCS#1 v1.5 padding limits each call to the key size in bytes minus 11; e.g. 245 bytes
		// with a 2048-bit key.
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(modo, llave);
		return c.doFinal(datos);
	}

	/**
	 * @return los datos cifrados con la llave pública del archivo, o null si no se pudo
	 */
	public static byte[] rsaEncrypt(String archivoLlave, byte[] datos) {
		try {
			// An unreadable key arrives as null, init then throws, and the method gives null.
			return cifra(Cipher.ENCRYPT_MODE, leeLlavePublica(archivoLlave), datos);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @return los datos descifrados con la llave privada del archivo; null si falta el archivo o
	 * los datos no se pueden descifrar con ella
	 */
	public static byte[] rsaDecrypt(String archivoLlave, byte[] datos) {
		try {
			// The private key is read from the file on every call; nothing is kept between calls.
			Key llave = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(leeArchivo(archivoLlave)));
			return cifra(Cipher.DECRYPT_MODE, llave, datos);
		} catch (Exception e) {
			return null;
		}
	}
}
