package robotcode.subrutina;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import robotcode.JEditor;
import robotcode.Main;
import robotcode.enums.Util;

/**
 * Editor de una llamada: el nombre de la subrutina (una que ya existe o una nueva), las variables
 * que se le pasan y la que recibe lo que regresa. Aceptar abre la ventana de la subrutina.
 */
public class JFuncion extends JEditor<BloqueFuncion> {

    public final JComboBox jNombre = new JComboBox(), jV1 = new JComboBox(), jV2 = new JComboBox(), jRetorno = new JComboBox();

    public JFuncion() {
        super("Llamada a subrutina");
        // Editable so that a new name can be typed. acepta then creates that subroutine.
        jNombre.setEditable(true);
        fila(new JLabel("Subrutina"), jNombre);
        fila(new JLabel("Valores"), jV1, jV2);
        fila(new JLabel("Regresa en"), jRetorno);
        fila(jAceptar);
    }

    @Override
    protected void carga() {
        // Refilled on every open, so subroutines and variables added since the last edit show up.
        Util.llenaCombo(jNombre, Main.hashSubRutina.keySet().toArray(), 0, 0);
        jNombre.setSelectedItem(bloque.subRutina == null ? null : bloque.subRutina.nombre);
        Util.actualizaComboVariables(jV1, "Ninguna", bloque.oEVB);
        Util.actualizaComboVariables(jV2, "Ninguna", bloque.oEVB);
        Util.actualizaComboVariables(jRetorno, "Ninguna", bloque.oEVB);
        // Selection comes after the refill, because the refill replaces the items.
        Util.selectItemFromVariable(jV1, bloque.v1);
        Util.selectItemFromVariable(jV2, bloque.v2);
        Util.selectItemFromVariable(jRetorno, bloque.retorno);
    }

    @Override
    protected void acepta() {
        // The variables are stored even when no name is given.
        bloque.v1 = Util.getValueFromCombo(jV1);
        bloque.v2 = Util.getValueFromCombo(jV2);
        bloque.retorno = Util.getValueFromCombo(jRetorno);
        // Surrounding spaces are trimmed. When validaString gives null, the block keeps its
        // subroutine.
        String nombre = Util.validaString(jNombre.getSelectedItem() == null ? null : jNombre.getSelectedItem().toString().trim());
        if (nombre != null) {
            // An unknown name creates a new subroutine, and its window opens right away.
            bloque.subRutina = SubRutina.obten(nombre);
            bloque.subRutina.muestra();
        }
    }
}
