package robotcode;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Ventana que edita un bloque: filas de campos y un botón Aceptar que guarda los campos en el
 * bloque y esconde la ventana.
 */
public abstract class JEditor<B extends Bloque> extends JFrame {

    protected B bloque;
    public final JButton jAceptar = new JButton("Aceptar");

    protected JEditor(String titulo) {
        super(titulo);
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        jAceptar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // An invalid form leaves the window open and the block unchanged.
                if (!valido()) {
                    return;
                }
                // The repaint comes after acepta so the work area shows the new values.
                acepta();
                setVisible(false);
                bloque.oEVB.repinta();
            }
        });
    }

    protected final void fila(Component... componentes) {
        // Each row is a left-aligned panel stacked under the previous one by the BoxLayout.
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Component c : componentes) {
            p.add(c);
        }
        getContentPane().add(p);
    }

    /**
     * Muestra en la ventana lo que tiene el bloque.
     */
    public void setData(B b) {
        bloque = b;
        carga();
        // pack after carga so the window fits the loaded values.
        pack();
    }

    /**
     * Abre la ventana con el bloque; mientras está abierta sigue con el bloque que la abrió.
     */
    public void abre(B b) {
        // An editor already showing keeps its block and fields; opening it for another block does
        // nothing.
        if (!isVisible()) {
            setData(b);
            setLocationRelativeTo(null);
            setVisible(true);
        }
    }

    protected abstract void carga();

    /**
     * Si los campos se pueden guardar; si no, avisa y la ventana sigue abierta.
     */
    protected boolean valido() {
        return true;
    }

    protected abstract void acepta();
}
