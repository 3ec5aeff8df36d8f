package licencia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Identificador del disco de esta PC, leído del sistema (Linux): el UUID del sistema de archivos
 * raíz o, si no tiene, el número de serie de su disco.
 */
public class DiskUtils {

	/**
	 * @return el identificador, o null si el sistema no da ninguno
	 */
	public static String getUniqueId() {
		try {
			String dispositivo = null;	// "mayor:menor" del dispositivo montado en /
			for (String linea : Files.readAllLines(Paths.get("/proc/self/mountinfo"))) {
				// In mountinfo the third field is the device's major:minor and the fifth is the
				// mount point; the last line for / wins.
				String[] campos = linea.split(" ");
				if (campos[4].equals("/"))
					dispositivo = campos[2];
			}
			if (dispositivo == null)
				return null;
			File[] uuids = new File("/dev/disk/by-uuid").listFiles();
			// listFiles gives null when the directory is missing; then only the serial is tried.
			for (File f : uuids == null ? new File[0] : uuids) {
				// Each by-uuid entry links to a device node, whose name finds the sysfs entry with
				// its major:minor.
				Path dev = Paths.get("/sys/class/block", f.toPath().toRealPath().getFileName().toString(), "dev");
				if (Files.exists(dev) && new String(Files.readAllBytes(dev)).trim().equals(dispositivo))
					return f.getName();
			}
			Path bloque = Paths.get("/sys/dev/block", dispositivo);
			if (!Files.exists(bloque))
				return null;
			// Resolving the link puts a partition under its disk's directory, so the parent is the
			// whole disk.
			bloque = bloque.toRealPath();
			// El disco es el bloque mismo o, si el bloque es una partición, el que lo contiene.
			for (Path serial : new Path[]{bloque.resolve("serial"), bloque.resolve("device/serial"),
					bloque.getParent().resolve("serial"), bloque.getParent().resolve("device/serial")}) {
				if (Files.exists(serial))
					return new String(Files.readAllBytes(serial)).trim();
			}
		} catch (IOException e) {
			System.out.println("No se pudo leer el disco " + e.getMessage());
		}
		return null;
	}
}
