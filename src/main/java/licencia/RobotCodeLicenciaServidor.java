package licencia;

import java.io.FileOutputStream;

public class RobotCodeLicenciaServidor {
	

		 /*LICENCIA* 
		  * 
		  *  EJEMPLO DE GENERADOR DE LICENCIA.
		  *  
		  *  Para generar la clave se necesita: 
		  *  
		  *  1) un par de llaves RSA: la pub la tendrá el servidor y la priv estará en el cliente. 
		  *  2) El ID de la pc donde se ejecutará el programa
		  *    
		  *  El siguiente código encripta con la llave pub.txt los bytes recibidos
		  *  y guarda el resultado en licencia.dat; el cliente lo desencripta con priv.txt
		  *  y lo compara con el ID de su pc.
		  */
		 
			
		/**
		 * <pre> Cifra los bytes recibidos con la llave pública de pub.txt usando RSA y los guarda en el archivo.</pre> 
		 * @param b bytes a encriptar
		 */
		public static void guardaLicencia(byte[] b) {
								
			System.out.println("Guardara "+new String(b));
			EncriptionTest.leeLlavePublica("pub.txt");
			// The ciphertext replaces b, so only encrypted bytes reach licencia.dat. The client
			// decrypts them with priv.txt.
			b = EncriptionTest.rsaEncrypt("pub.txt", b);
			guardaLicenciaEncriptada(b);
		}
		
		
		
		/**
		 * <pre> Guarda en el archivo licencia.dat la licencia encriptada.</pre> 
		 * @param b bytes ya encriptados
		 * 
		 */
		public static void guardaLicenciaEncriptada(byte[]b) {
			
			FileOutputStream fo=null;
			try {
					// This overwrites any existing licencia.dat. Errors are printed and not
					// rethrown, so callers cannot tell whether the write succeeded.
					fo= new FileOutputStream("licencia.dat");
					fo.write(b);
			}catch(Exception ex) {ex.printStackTrace();  }		
		}

}
