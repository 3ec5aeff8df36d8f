/*
 * Checks that the program does not start without its license files. The first test runs main with
 * no licencia.dat and expects a single alert and no MainJFrame. The second writes a 128-byte
 * licencia.dat and expects verifica to fail with an alert for the missing priv.txt.
 */
package licencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import robotcode.Main;
import robotcode.MainJFrame;
import robotcode.Ui;

/**
 * verifica lee licencia.dat y priv.txt del directorio de trabajo; las pruebas corren en uno propio,
 * bajo target/ (pom.xml), sin ninguno de los dos.
 */
public class LicenciaTest {

    File licencia = new File("licencia.dat");

    /**
     * Runs both before and after each test, so no licence file or open window carries over between
     * tests.
     */
    @Before
    @After
    public void limpia() {
        licencia.delete();
        Ui.cierraTodo();
    }

    @Test
    public void sinLicenciaNoArranca() {
        Main.main(new String[0]);
        Ui.en(() -> { });
        assertEquals(Arrays.asList("no de encontro el archivo licencia.dat"), Ui.alertas());
        assertTrue(Ui.ventanas(MainJFrame.class).isEmpty());
    }

    @Test
    public void sinLlavePrivadaNoArranca() throws Exception {
        // The content only has to make the file exist, so the check reaches the missing priv.txt.
        byte[] cifrada = new byte[128];
        Arrays.fill(cifrada, (byte) 7);
        Files.write(licencia.toPath(), cifrada);
        assertFalse(RobotCodeLicenciaCliente.verifica());
        assertEquals(Arrays.asList("no de encontro el archivo priv.txt"), Ui.alertas());
    }
}
