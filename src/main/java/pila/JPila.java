package pila;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import robotcode.JEditor;
import robotcode.declaracion.Tipo;
import robotcode.enums.Util;

/**
 * Editor de una pila: su nombre, el tipo de sus elementos y su tamaño. Con el nombre la encuentran
 * los bloques push y pop.
 */
public class JPila extends JEditor<BloquePila> {

	public final JTextField jNombre = new JTextField(10), jTamano = new JTextField(4);
	public final JComboBox jTipo = new JComboBox();

	public JPila() {
		super("Pila");
		Util.llenaComboTipo(jTipo);
		fila(new JLabel("Nombre"), jNombre, new JLabel("Tipo"), jTipo, new JLabel("Tamaño"), jTamano);
		fila(jAceptar);
		pack();
	}

	@Override
	protected void carga() {
		jNombre.setText(bloque.nombre);
		jTipo.setSelectedItem(bloque.tipo);
		jTamano.setText(bloque.tamano + "");
	}

	@Override
	protected void acepta() {
		// The old name leaves the map only if it belongs to this block, so a rename does not drop
		// another pila with that name.
		if (BloquePila.obten(bloque.nombre) == bloque)
			BloquePila.pilas.remove(bloque.nombre);
		bloque.nombre = jNombre.getText().trim();
		bloque.tipo = (Tipo) jTipo.getSelectedItem();
		Integer tamano = Util.validaInt(jTamano.getText().trim());
		// When validaInt gives null the previous size stays.
		if (tamano != null)
			bloque.tamano = tamano;
		// Registers the block under the name just set.
		bloque.agrega();
	}
}
