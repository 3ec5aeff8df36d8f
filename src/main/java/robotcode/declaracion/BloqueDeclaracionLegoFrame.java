package robotcode.declaracion;

import javax.swing.JFrame;

/**
 * Ventana para editar las cuatro variables de un bloque de declaración.
 */
public class BloqueDeclaracionLegoFrame extends JFrame {

    Variable[] v;

    public BloqueDeclaracionLegoFrame(Variable[] v) {
        super("Declaración de variables");
        this.v = v;
        setSize(300, 200);
    }

    public void loadData(BloqueDeclaracion b) {
        v = b.v;
    }

    public void actualizaVentana(Variable[] v) {
        this.v = v;
    }

    public void escondeS() {
        setVisible(false);
    }
}
