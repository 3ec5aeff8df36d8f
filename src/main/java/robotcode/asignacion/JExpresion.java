/*
 * Shared editor for expression blocks. carga fills both operand combos with the block's variables,
 * then selects the current operands and operation. acepta writes the selections back into the
 * block. The operand combos are editable so a constant can be typed in place of a variable.
 */
package robotcode.asignacion;

import javax.swing.JComboBox;

import robotcode.JEditor;
import robotcode.enums.Util;

/**
 * Editor de una expresión: dos combos de operando (una variable, o una constante escrita en el
 * combo) y la operación entre ellos.
 */
public abstract class JExpresion<B extends BloqueExpresion> extends JEditor<B> {

    /**
     * jOperacion is final but is built in the constructor from the operation list the subclass
     * passes in.
     */
    public final JComboBox jOp1 = new JComboBox(), jOp2 = new JComboBox(), jOperacion;

    protected JExpresion(String titulo, String[] operaciones) {
        super(titulo);
        jOperacion = new JComboBox(operaciones);
        jOp1.setEditable(true);
        jOp2.setEditable(true);
    }

    @Override
    protected void carga() {
        Util.actualizaComboVariables(jOp1, bloque.oEVB);
        Util.actualizaComboVariables(jOp2, bloque.oEVB);
        Util.selectItemFromVariable(jOp1, bloque.op1, bloque.constante1);
        Util.selectItemFromVariable(jOp2, bloque.op2, bloque.constante2);
        // A null operation selects the empty entry.
        jOperacion.setSelectedItem(bloque.operacion == null ? "" : bloque.operacion);
    }

    @Override
    protected void acepta() {
        // The variable and the constant are both read from the same combo; Util decides which one
        // the typed or chosen text yields.
        bloque.op1 = Util.getValueFromCombo(jOp1);
        bloque.constante1 = Util.getConstantFromCombo(jOp1);
        bloque.op2 = Util.getValueFromCombo(jOp2);
        bloque.constante2 = Util.getConstantFromCombo(jOp2);
        bloque.operacion = Util.validaString((String) jOperacion.getSelectedItem());
    }
}
