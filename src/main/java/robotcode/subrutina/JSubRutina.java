/*
 * Window for one subroutine. A Panel holds a palette of buttons on the west and a vertical
 * separator on the east, and everything is wired to the window's own ObjetosParaEventoBloque. Each
 * palette button, built by boton, turns a mouse press into a new block made by its Fabrica, then
 * forwards the drag and the release to evBloque. The arrow toggle switches arrow mode on evBloque,
 * and closing hides the window rather than disposing it.
 */
package robotcode.subrutina;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import codigoUsuario.BloqueCodigoUsuario;
import pila.BloquePila;
import pila.BloquePop;
import pila.BloquePush;
import robotcode.Bloque;
import robotcode.JVentanaBloques;
import robotcode.ObjetosParaEventoBloque;
import robotcode.asignacion.BloqueAsignacion2;
import robotcode.condicion.BloqueCondicion;
import robotcode.declaracion.BloqueDeclaracion;
import robotcode.eventos.Panel;
import robotcode.motor.BloqueMotor;

/**
 * Ventana de una subrutina: su área de trabajo con la misma paleta, flecha y basura que la ventana
 * principal, entre un separador izquierdo y uno derecho.
 */
public class JSubRutina extends JVentanaBloques {

    /** Crea un bloque nuevo en un punto del área. */
    interface Fabrica {
        /**
         * The signature matches the block constructors that take an owner and a point, so
         * references such as BloqueDeclaracion::new fit.
         */
        Bloque crea(ObjetosParaEventoBloque o, Point p);
    }

    /**
     * Assigned in the constructor after the field initializers; the button listeners read it only
     * when pressed, so it is set by then.
     */
    ObjetosParaEventoBloque evBloque;
    ResourceBundle bundle = ResourceBundle.getBundle("robotcode/MainJFrame");
    public Panel jArea = new Panel();
    JPanel jPanelBotones = new JPanel(new BorderLayout());
    JPanel jBotones = new JPanel(new GridLayout(0, 1));
    /**
     * A null Fabrica marks the start button, whose press goes through creaYarrastraInicio; a null
     * name, as for jButton1 and jButton8, leaves a button without a tooltip.
     */
    JButton jButton4 = boton("/robotcode/image/inicio4.png", "jButton4", null);
    JButton jButton2 = boton("/robotcode/image/var.png", "jButton2", BloqueDeclaracion::new);
    JButton jButton3 = boton("/robotcode/varMod.png", "jButton3", BloqueAsignacion2::new);
    JToggleButton jToggleButton1 = new JToggleButton(icono("/robotcode/image/flecha.png"));
    JButton jButton5 = boton("/robotcode/image/condicion.png", "jButton5", BloqueCondicion::new);
    JButton jButton7 = boton("/robotcode/image/motor.png", "jButton7", BloqueMotor::new);
    JButton jButton1 = boton("/robotcode/image/conector.png", null, BloqueFuncion::new);
    JButton jButton8 = boton("/robotcode/image/mCodigoUsuario.png", null, BloqueCodigoUsuario::new);
    JButton jButton9 = boton("/robotcode/image/pila.png", "jButton9", BloquePila::new);
    JButton jButton10 = boton("/robotcode/image/push.png", "jButton10", BloquePush::new);
    JButton jButton11 = boton("/robotcode/image/pop.png", "jButton11", BloquePop::new);
    JButton jBorrar = new JButton(icono("/robotcode/image/basura.png"));

    public JSubRutina(String nombre) {
        super();
        setTitle("Subrutina " + nombre);
        subrutinaNombreHash = nombre;
        JSeparator izquierdo = new JSeparator(SwingConstants.VERTICAL), derecho = new JSeparator(SwingConstants.VERTICAL);
        // The field initializers have already added the first palette buttons in declaration
        // order, so index 3 places the arrow after the start, declaration and assignment buttons;
        // the trash goes last.
        jBotones.add(jToggleButton1, 3);
        jBotones.add(jBorrar);
        jToggleButton1.setToolTipText(bundle.getString("MainJFrame.jToggleButton1.toolTipText"));
        jBorrar.setToolTipText(bundle.getString("MainJFrame.jBorrar.toolTipText"));
        jPanelBotones.add(jBotones, BorderLayout.CENTER);
        jPanelBotones.add(izquierdo, BorderLayout.EAST);
        jArea.setLayout(new BorderLayout());
        jArea.add(jPanelBotones, BorderLayout.WEST);
        jArea.add(derecho, BorderLayout.EAST);
        // Built only after the toggle, the button panel, both separators and the trash exist,
        // since it receives all of them.
        evBloque = new ObjetosParaEventoBloque(this, jToggleButton1, jPanelBotones, izquierdo, derecho, jBorrar);
        jToggleButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (jToggleButton1.isSelected()) {
                    evBloque.activaFlecha();
                } else {
                    evBloque.desactivaFlecha();
                }
            }
        });
        getContentPane().add(jArea);
        setSize(1000, 760);
        // Hiding keeps the window and its blocks, so showing it again brings back the same
        // subroutine.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    ImageIcon icono(String imagen) {
        return new ImageIcon(getClass().getResource(imagen));
    }

    /**
     * Botón de la paleta: al presionarlo crea su bloque y empieza a arrastrarlo; el de inicio (sin
     * fábrica) pasa por creaYarrastraInicio.
     */
    final JButton boton(String imagen, String nombre, final Fabrica fabrica) {
        final JButton b = new JButton(icono(imagen));
        if (nombre != null) {
            // The key is built from the name; for example, jButton2 reads
            // MainJFrame.jButton2.toolTipText, and a missing key makes ResourceBundle.getString
            // throw MissingResourceException.
            b.setToolTipText(bundle.getString("MainJFrame." + nombre + ".toolTipText"));
        }
        MouseAdapter raton = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // The new block's position comes from evBloque.add applied to the button's
                // location and the press point inside the button.
                Point p = evBloque.add(b.getLocation(), e.getPoint());
                if (fabrica == null) {
                    evBloque.creaYarrastraInicio(e, p);
                } else {
                    evBloque.iniciaArrastre(fabrica.crea(evBloque, p), e);
                }
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                evBloque.continuaArrastre(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                evBloque.liberaArrastre(e);
            }
        };
        // Both registrations are needed: the mouse listener gets the press and the release, and
        // the motion listener gets the drags.
        b.addMouseListener(raton);
        b.addMouseMotionListener(raton);
        jBotones.add(b);
        return b;
    }

    @Override
    public ObjetosParaEventoBloque getObjetosParaEventos() {
        return evBloque;
    }
}
