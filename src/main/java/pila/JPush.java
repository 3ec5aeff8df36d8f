/*
 * Push editor: the stack list is refilled from BloquePila.pilas on each opening. The value combo
 * is editable so a constant can be typed instead of picking a variable.
 */
package pila;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import robotcode.JEditor;
import robotcode.enums.Util;

/**
 * Editor de un push: la pila y el valor que se mete, una variable o una constante.
 */
public class JPush extends JEditor<BloquePush> {

	public final JComboBox jPila = new JComboBox(), jValor = new JComboBox();

	public JPush() {
		super("Push");
		jValor.setEditable(true);
		fila(new JLabel("Pila"), jPila, new JLabel("Valor"), jValor);
		fila(jAceptar);
		pack();
	}

	@Override
	protected void carga() {
		Util.llenaCombo(jPila, BloquePila.pilas.keySet().toArray(), 0, 0);
		jPila.setSelectedItem(bloque.pila == null ? null : bloque.pila.nombre);
		Util.actualizaComboVariables(jValor, bloque.oEVB);
		Util.setSelectedObject(bloque.valor, jValor);
	}

	@Override
	protected void acepta() {
		bloque.pila = BloquePila.obten((String) jPila.getSelectedItem());
		bloque.valor = Util.getValueFromCombo(jValor);
		// When the combo yields no variable, its content is taken as a constant instead.
		if (bloque.valor == null)
			bloque.valor = Util.getConstantFromCombo(jValor);
	}
}
