package robotcode.condicion;

import javax.swing.JLabel;

import robotcode.asignacion.JExpresion;

/**
 * Editor de una condición: dos operandos y la comparación.
 */
public class JCondicion extends JExpresion<BloqueCondicion> {

    public JCondicion() {
        // There is no empty choice, so every option compares two operands.
        super("Condición", new String[]{"<", "<=", "==", "!=", ">", ">="});
        fila(new JLabel("Si"), jOp1, jOperacion, jOp2);
        fila(jAceptar);
    }
}
