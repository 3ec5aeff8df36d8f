/*
 * Editor window for an assignment block. It adds a target-variable combo to the operand and
 * operation combos inherited from JExpresion. It fills and reads that combo after the superclass's
 * own carga and acepta.
 */
package robotcode.asignacion;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import robotcode.enums.Util;

/**
 * Editor de una asignación: la variable asignada y la expresión.
 */
public class JAsignacion extends JExpresion<BloqueAsignacion2> {

    JComboBox jAsignada = new JComboBox();

    public JAsignacion() {
        // The empty entry comes first in the list, matching the selection JExpresion makes for a
        // null operation.
        super("Asignación", new String[]{"", "+", "-", "*", "/", "%"});
        fila(jAsignada, new JLabel("="), jOp1, jOperacion, jOp2);
        fila(jAceptar);
    }

    @Override
    protected void carga() {
        super.carga();
        Util.actualizaComboVariables(jAsignada, null, bloque.oEVB);
        jAsignada.setSelectedItem(bloque.asignada);
    }

    @Override
    protected void acepta() {
        super.acepta();
        bloque.asignada = Util.getValueFromCombo(jAsignada);
    }
}
