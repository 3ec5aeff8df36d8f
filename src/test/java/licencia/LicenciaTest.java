package licencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import robotcode.Ui;

/**
 * verifica lee licencia.dat y priv.txt del directorio de trabajo, que en las pruebas no tiene
 * ninguno de los dos.
 */
public class LicenciaTest {

    File licencia = new File("licencia.dat");

    @Before
    @After
    public void limpia() {
        licencia.delete();
        Ui.cierraTodo();
    }

    @Test
    public void sinLicenciaNoArranca() {
        assertFalse(RobotCodeLicenciaCliente.verifica());
        assertEquals(Arrays.asList("no de encontro el archivo licencia.dat"), Ui.alertas());
    }

    @Test
    public void sinLlavePrivadaNoArranca() throws Exception {
        byte[] cifrada = new byte[128];
        Arrays.fill(cifrada, (byte) 7);
        Files.write(licencia.toPath(), cifrada);
        assertFalse(RobotCodeLicenciaCliente.verifica());
        assertEquals(Arrays.asList("no de encontro el archivo priv.txt"), Ui.alertas());
    }
}
