/*
 * Tests motor blocks. Two linked motors are configured through their editor, and the code is
 * checked in NXC, RobotC, Arduino, ANSI C and PicC. The C output must be the same after saving and
 * reopening, and a variable can give the speed. Blocks with the same comment share one motor
 * object, which stays shared across a language change and is cleared by a new program. The public
 * configura helper is also used by CodigoTest.
 */
package robotcode.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.File;

import org.junit.Test;

import robotcode.Bloque;
import robotcode.Ui;
import robotcode.declaracion.VariablesTest;

public class MotorTest extends Ui {

    /** Abre la ventana del bloque, elige lo que haría el usuario y acepta. */
    public static void configura(Bloque b, TipoPinMotor m, Object velocidad, int condicion, String valor,
            TipoPinMotor sincrono, boolean alto, String comentario) {
        // With m null only the comment is set, which reopens and accepts the editor without
        // changes. condicion is an index into jCondicion.
        Ui.edita(b, JMotor.class, e -> {
            MotorGrafico g = e.mg;
            if (comentario != null) {
                g.jComentario.setSelectedItem(comentario);
            }
            if (m != null) {
                g.jMotor.setSelectedItem(m);
                g.jComboValorMotor.setSelectedItem(velocidad);
                g.jCondicion.setSelectedIndex(condicion);
                g.jComboValorCondicional.setSelectedItem(valor);
                g.jSincrono.setSelectedItem(sincrono);
                // doClick toggles the check box, so alto flips the stored value rather than
                // setting it to true.
                if (alto) {
                    g.jCheckAlto.doClick();
                }
            }
        });
    }

    static void lenguaje(String item) {
        Ui.clic(Ui.campo(Ui.ventana, item));
    }

    @Test
    public void dosMotoresEnCadaLenguajeYEnElArchivo() throws Exception {
        Bloque inicio = Ui.suelta("jButton4", new Point(300, 50));
        BloqueMotor m1 = (BloqueMotor) Ui.suelta("jButton7", new Point(300, 200));
        BloqueMotor m2 = (BloqueMotor) Ui.suelta("jButton7", new Point(300, 350));
        Ui.une(inicio, m1);
        Ui.une(m1, m2);
        configura(m1, TipoPinMotor.A, "80", 2, "1000", TipoPinMotor.Ninguno, true, null);
        configura(m2, TipoPinMotor.B, "50", 1, "360", TipoPinMotor.C, false, null);
        // An unchanged reopen must keep the first settings, as the toString assert shows.
        configura(m1, null, null, 0, null, null, false, null);
        assertEquals("motorA=80 x 1000ms", m1.toString());

        String nxc = Ui.codigo();
        // alto on m1 adds Off(OUT_A), and m2 synced with C drives OUT_BC for 360 at speed 50.
        for (String s : new String[]{"OnFwd(OUT_A,80)", "Wait(1000)", "Off(OUT_A)", "RotateMotorEx(OUT_BC,50,360,0,true,false)"}) {
            assertTrue(nxc, nxc.contains(s));
        }
        Ui.compilaNXC(nxc);
        lenguaje("jRobotC");
        String robotc = Ui.codigo();
        for (String s : new String[]{"motor[motorA] = 80;", "wait1Msec(1000);", "motor[motorA] = 0;",
            "nSyncedMotors = synchBC;", "nMotorEncoderTarget[motorB] = 360;"}) {
            assertTrue(robotc, robotc.contains(s));
        }
        lenguaje("jArduino");
        String arduino = Ui.codigo();
        // Speed 0 to 100 is scaled to 0 to 255: 80 gives 80*255/100 = 204. Motor A is expected on
        // pin 3 and B on pin 6.
        for (String s : new String[]{"analogWrite(3, (80) * 255 / 100);", "delay(1000);", "analogWrite(3, 0);",
            "analogWrite(6, (50) * 255 / 100);", "delay(360);"}) {
            assertTrue(arduino, arduino.contains(s));
        }
        lenguaje("jANSIC");
        String pasos = "motor A a 80\nespera 1000 ms\nmotor A alto\nmotor B gira 360 grados a 50\nmotor C sincronizado con B, giro 0\n";
        assertEquals(pasos, Ui.correC(Ui.codigo()));

        File f = Ui.guarda();
        Ui.nuevo();
        Ui.abreArchivo(f);
        // The reopened program prints exactly the same steps.
        assertEquals(pasos, Ui.correC(Ui.codigo()));
        lenguaje("jPicC");
        assertTrue(Ui.codigo().contains("printf(\"motor A alto\\n\");"));
        lenguaje("jNXC");
        // Back in NXC the code matches the first output character for character.
        assertEquals(nxc, Ui.codigo());
    }

    @Test
    public void unaVariableDaLaVelocidad() throws Exception {
        Bloque inicio = Ui.suelta("jButton4", new Point(300, 50));
        BloqueMotor m = (BloqueMotor) Ui.suelta("jButton7", new Point(300, 200));
        Ui.une(inicio, m);
        VariablesTest.declara(new Point(500, 200), "Entero vel 60");
        // Passing the Variable itself as the speed makes the code use its name, vel.
        configura(m, TipoPinMotor.A, Ui.objetos().getVariableFromIndex(0), 0, "0", TipoPinMotor.Ninguno, false, null);
        String nxc = Ui.codigo();
        assertTrue(nxc, nxc.contains("OnFwd(OUT_A,vel);"));
        Ui.compilaNXC(nxc);
    }

    @Test
    public void elMismoComentarioComparteElMotor() {
        BloqueMotor m1 = (BloqueMotor) Ui.suelta("jButton7", new Point(300, 200));
        BloqueMotor m2 = (BloqueMotor) Ui.suelta("jButton7", new Point(300, 350));
        // Giving both blocks the same comment makes m2 use m1's motor, so it shows m1's speed.
        configura(m1, TipoPinMotor.B, "30", 0, "0", TipoPinMotor.Ninguno, false, "adelante");
        configura(m2, null, null, 0, null, null, false, "adelante");
        assertSame(m1.getMotor(), m2.getMotor());
        assertEquals("motorB=30", m2.toString());

        Ui.dobleClic(m2);
        // The editor's comment combo lists adelante first.
        assertEquals("adelante", BloqueMotor.bMotorF.mg.jComentario.getItemAt(0));
        lenguaje("jRobotC");
        // The language change replaces the shared motor with a RobotC one, still shared by both
        // blocks.
        assertSame(m1.getMotor(), m2.getMotor());
        assertTrue(m2.getMotor() instanceof MotorRobotC);
        Ui.nuevo();
        // A new program empties the static comment table.
        assertTrue(BloqueMotor.hashComentarios.isEmpty());
    }
}
