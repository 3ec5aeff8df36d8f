/*
 * Pop editor: each opening refills the stack list from the names in BloquePila.pilas and refreshes
 * the variable list. Aceptar turns the chosen name back into its stack block.
 */
package pila;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import robotcode.JEditor;
import robotcode.enums.Util;

/**
 * Editor de un pop: la pila y la variable que recibe el valor que se saca.
 */
public class JPop extends JEditor<BloquePop> {

	public final JComboBox jPila = new JComboBox(), jResultado = new JComboBox();

	public JPop() {
		super("Pop");
		fila(new JLabel("Pila"), jPila, new JLabel("Variable"), jResultado);
		fila(jAceptar);
		pack();
	}

	@Override
	protected void carga() {
		Util.llenaCombo(jPila, BloquePila.pilas.keySet().toArray(), 0, 0);
		// A pop with no stack yet selects nothing.
		jPila.setSelectedItem(bloque.pila == null ? null : bloque.pila.nombre);
		Util.actualizaComboVariables(jResultado, null, bloque.oEVB);
		jResultado.setSelectedItem(bloque.resultado);
	}

	@Override
	protected void acepta() {
		bloque.pila = BloquePila.obten((String) jPila.getSelectedItem());
		bloque.resultado = Util.getValueFromCombo(jResultado);
	}
}
