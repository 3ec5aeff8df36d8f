package licencia;

import java.io.FileInputStream;

import robotcode.FrameError;

public class RobotCodeLicenciaCliente {
			



		 /**
		 * <pre> Verifica la licencia por medio de encriptacion RSA. Para esto es necesario el archivo priv.txt
		 * y la licencia previamente encriptada, que estará en el archivo licencia.dat</pre>  
		 * @return true si es válida la licencia
		 */
		public static boolean verifica() {
			// The license is accepted only when the decrypted text equals this machine's id
			// exactly. A null id always rejects.
			String local=DiskUtils.getUniqueId(),licencia;			
			byte[]md;
			md=abreLicencia();// obtiene la licencia
			if(md!=null) {
				md= EncriptionTest.rsaDecrypt("priv.txt", md);// decriptarla
				if(md!=null) {  licencia=new String(md);
				 System.out.println("la lic es "+licencia);
				 System.out.println("la pc es "+local);
				 if(local==null)
					 return false;
				 		return local.equals(licencia);
				}
					else    {FrameError.alerta("no de encontro el archivo priv.txt");return false;}
				}
				else        {FrameError.alerta("no de encontro el archivo licencia.dat");return false;}
			
		}
		
		
		
		/**
		 * abre el archivo licencia.dat para obtener la licencia		
		 * @return Un arreglo con la licencia encriptada, o null si no se pudo leer. 
		 */
		 public static byte[]abreLicencia(){
			 // The whole 128-byte buffer is handed to decryption, however many bytes the file
			 // supplied.
			 byte[]in=new byte[128];
			 try {
			     FileInputStream fi= new FileInputStream("licencia.dat");// Abre el archivo de licencia	                                  
					 fi.read(in);// captura la licencia encriptada	              
	           }catch(Exception ex) {
	        	   // Any failure opening or reading returns null, which verifica reports as a
	        	   // missing licencia.dat.
	        	   return null; 
				}	 						
				return in;
		 }
}
