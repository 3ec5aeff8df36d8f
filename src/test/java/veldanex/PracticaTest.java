/*
 * Checks that each practice menu item starts its guided practice and reaches the first on-screen
 * message, and that no thread threw an uncaught exception on the way.
 */
package veldanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import robotcode.Ui;

/**
 * Corre en su propia JVM (pom.xml): después del primer mensaje la práctica sigue sola y mueve el
 * ratón de verdad.
 */
public class PracticaTest {

    /**
     * Synchronized because the handler adds from the practice threads while the test thread reads.
     */
    static final List<Throwable> errores = Collections.synchronizedList(new ArrayList<Throwable>());

    /** Un hilo de la práctica que está en su método y mostrando un mensaje en pantalla. */
    static boolean mostrandoMensaje(String metodo) {
        // Stack frames are joined into one string per thread. The check needs a thread inside both
        // the practice method and SikuControler.message, and also a visible sikuli overlay window.
        for (Map.Entry<Thread, StackTraceElement[]> h : Thread.getAllStackTraces().entrySet()) {
            String pila = "";
            for (StackTraceElement e : h.getValue()) {
                pila += e.getClassName() + "." + e.getMethodName() + " ";
            }
            if (pila.contains("Practica1RobotCode." + metodo) && pila.contains("SikuControler.message")) {
                for (Window w : Window.getWindows()) {
                    if (w.isVisible() && w.getClass().getName().equals("org.sikuli.api.visual.ScreenOverlayWindow")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    public void cadaPracticaEmpiezaYMuestraSuPrimerMensaje() throws Exception {
        // Exceptions on other threads would not fail the test by themselves, so they are collected
        // here.
        Thread.setDefaultUncaughtExceptionHandler((hilo, e) -> errores.add(e));
        Ui.abre();
        String[][] practicas = {{"jMenuItem7", "creaYEliminaInicio"}, {"jMenuItem8", "ejecuta"}};
        for (String[] p : practicas) {
            Ui.clic(Ui.campo(Ui.ventana, p[0]));
            boolean visto = false;
            // Polls up to 100 times at 50 ms, about five seconds per practice.
            for (int i = 0; i < 100 && !visto; i++) {
                Thread.sleep(50);
                visto = mostrandoMensaje(p[1]);
            }
            assertTrue(p[1], visto);
            assertEquals(Collections.emptyList(), errores);
        }
    }
}
