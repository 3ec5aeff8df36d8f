package robotcode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;

import robotcode.enums.Util;

/**
 * Ayudas de las pruebas: manejan la ventana que crea Main con eventos del ratón y del menú. Las
 * pruebas que la extienden empiezan cada una con una ventana nueva.
 */
public class Ui {

    public static MainJFrame ventana;
    public static JVentanaBloques actual;   // la ventana de bloques en que se trabaja

    @Before
    public void abreVentana() {
        abre();
    }

    @After
    public void cierraVentanas() {
        cierraTodo();
    }

    /** Ventana nueva de Main, como la deja Archivo > Nuevo. */
    public static void abre() {
        cierraTodo();
        en(Main::nuevo);
        actual = ventana = Main.ventana;
    }

    public static void cierraTodo() {
        en(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Lo que ofrece un combo de variables de los editores del algoritmo de o. */
    public static String combo(ObjetosParaEventoBloque o) {
        JComboBox j = new JComboBox();
        Util.actualizaComboVariables(j, o);
        String s = "";
        for (int i = 0; i < j.getItemCount(); i++) {
            s += j.getItemAt(i) + " ";
        }
        return s;
    }

    public static ObjetosParaEventoBloque objetos() {
        return actual.getObjetosParaEventos();
    }

    public static void en(Runnable r) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                r.run();
            } else {
                SwingUtilities.invokeAndWait(r);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> T en(Callable<T> c) {
        AtomicReference<T> r = new AtomicReference<T>();
        en(() -> {
            try {
                r.set(c.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return r.get();
    }

    /** Campo privado de un objeto, por su nombre. */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object o, String nombre) {
        try {
            Field f = o.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static JComponent area() {
        return campo(actual, "jArea");
    }

    public static void raton(Component c, int id, int x, int y, int clics) {
        int mod = id == MouseEvent.MOUSE_MOVED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        en(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mod, x, y, clics, false, MouseEvent.BUTTON1)));
    }

    /** Arrastra con el ratón sobre c, de a a b (en coordenadas de c). */
    public static void arrastra(Component c, Point a, Point b) {
        raton(c, MouseEvent.MOUSE_PRESSED, a.x, a.y, 1);
        raton(c, MouseEvent.MOUSE_DRAGGED, (a.x + b.x) / 2, (a.y + b.y) / 2, 1);
        raton(c, MouseEvent.MOUSE_DRAGGED, b.x, b.y, 1);
        raton(c, MouseEvent.MOUSE_RELEASED, b.x, b.y, 1);
    }

    /** Arrastra un bloque nuevo del botón de la paleta hasta p, en coordenadas del área. */
    public static Bloque suelta(String boton, Point p) {
        JComponent b = campo(actual, boton);
        arrastra(b, new Point(5, 5), SwingUtilities.convertPoint(area(), p, b));
        return objetos().getBloques().isEmpty() ? null : objetos().getBloques().peek();
    }

    /** Centro de un bloque, en coordenadas del área. */
    public static Point centro(Bloque b) {
        return new Point(b.x + b.w / 2, b.y + b.h / 2);
    }

    /** Centro del bote de basura, en coordenadas del área. */
    public static Point basura() {
        JComponent b = campo(actual, "jBorrar");
        return SwingUtilities.convertPoint(b.getParent(), new Point(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2), area());
    }

    public static void dobleClic(Bloque b) {
        Point p = centro(b);
        raton(area(), MouseEvent.MOUSE_PRESSED, p.x, p.y, 1);
        raton(area(), MouseEvent.MOUSE_RELEASED, p.x, p.y, 1);
        raton(area(), MouseEvent.MOUSE_CLICKED, p.x, p.y, 2);
    }

    /** Con la herramienta flecha, une a con b y la apaga. */
    public static void une(Bloque a, Bloque b) {
        clic(campo(actual, "jToggleButton1"));
        arrastra(area(), centro(a), centro(b));
        clic(campo(actual, "jToggleButton1"));
    }

    public static void clic(AbstractButton b) {
        en(() -> b.doClick());
    }

    /** Elige una opción del menú sin esperar lo que abra (un diálogo modal, por ejemplo). */
    public static void menu(String nombre) {
        JMenuItem m = campo(ventana, nombre);
        SwingUtilities.invokeLater(() -> m.doClick());
        en(() -> { });
    }

    /** Responde el diálogo de archivo que esté abierto con el archivo f. */
    public static void eligeArchivo(File f) throws InterruptedException {
        JFileChooser fc = espera(JFileChooser.class);
        en(() -> {
            fc.setSelectedFile(f);
            fc.approveSelection();
        });
        en(() -> { });
    }

    /** Espera a que se muestre un componente de la clase dada en alguna ventana. */
    public static <T extends Component> T espera(Class<T> clase) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<T> l = en(() -> {
                List<T> visibles = new ArrayList<T>();
                for (Window w : Window.getWindows()) {
                    if (w.isVisible()) {
                        junta(w, clase, visibles);
                    }
                }
                return visibles;
            });
            if (!l.isEmpty()) {
                return l.get(0);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No se mostró " + clase.getSimpleName());
    }

    static <T extends Component> void junta(Component c, Class<T> clase, List<T> l) {
        if (clase.isInstance(c)) {
            l.add(clase.cast(c));
        }
        if (c instanceof Container) {
            for (Component h : ((Container) c).getComponents()) {
                junta(h, clase, l);
            }
        }
    }

    /** Mensajes de las alertas visibles; las cierra. */
    public static List<String> alertas() {
        List<String> l = new ArrayList<String>();
        en(() -> {
            for (FrameError w : ventanas(FrameError.class)) {
                l.add(w.jMensaje.getText());
                w.dispose();
            }
        });
        return l;
    }

    /** Ventanas visibles de la clase dada. */
    public static <T extends Window> List<T> ventanas(Class<T> clase) {
        List<T> l = new ArrayList<T>();
        for (Window w : Window.getWindows()) {
            if (clase.isInstance(w) && w.isVisible()) {
                l.add(clase.cast(w));
            }
        }
        return l;
    }

    /** Doble clic en el bloque; llena su editor y acepta. */
    public static <E extends JEditor<?>> void edita(Bloque b, Class<E> clase, Consumer<E> llena) {
        dobleClic(b);
        en(() -> {
            E e = ventanas(clase).get(0);
            llena.accept(e);
            e.jAceptar.doClick();
        });
    }

    /** Compilar del menú: el código que muestra. */
    public static String codigo() {
        clic(campo(ventana, "jMenuItem6"));
        List<JTextComponent> l = new ArrayList<JTextComponent>();
        junta(Bloque.getJCC(), JTextComponent.class, l);
        return l.get(0).getText();
    }

    /** Guarda el programa en un archivo nuevo con Archivo > Guardar. */
    public static File guarda() throws Exception {
        File f = File.createTempFile("programa", ".rc");
        menu("jMenuItem2");
        eligeArchivo(f);
        return f;
    }

    /** Abre f con Archivo > Abrir. */
    public static void abreArchivo(File f) throws Exception {
        menu("jMenuItem3");
        eligeArchivo(f);
    }

    /** Archivo > Nuevo; la ventana nueva queda en ventana. */
    public static void nuevo() {
        clic(campo(ventana, "jMenuItem4"));
        actual = ventana = Main.ventana;
    }

    /** Corre un comando en dir; falla si no termina bien. Regresa lo que escribió. */
    static String corre(File dir, String... comando) throws Exception {
        File salida = new File(dir, "salida.txt");
        int fin = new ProcessBuilder(comando).directory(dir).redirectErrorStream(true).redirectOutput(salida).start().waitFor();
        String s = new String(Files.readAllBytes(salida.toPath()), "UTF-8");
        if (fin != 0) {
            throw new AssertionError(String.join(" ", comando) + " falló:\n" + s);
        }
        return s;
    }

    static File escribe(String nombre, String codigo) throws Exception {
        File dir = Files.createTempDirectory("codigo").toFile();
        Files.write(new File(dir, nombre).toPath(), codigo.getBytes("UTF-8"));
        return dir;
    }

    /** Compila el código NXC con nbc. */
    public static void compilaNXC(String codigo) throws Exception {
        corre(escribe("p.nxc", codigo), "nbc", "-O=p.rxe", "p.nxc");
    }

    /** Compila el código ANSI C con gcc, lo corre y regresa lo que imprime. */
    public static String correC(String codigo) throws Exception {
        File dir = escribe("p.c", codigo);
        corre(dir, "gcc", "-o", "p", "p.c");
        return corre(dir, "./p");
    }
}
