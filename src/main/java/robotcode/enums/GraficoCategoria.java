package robotcode.enums;

import javax.swing.JComboBox;
import javax.swing.JSlider;

import robotcode.ObjetosParaEventoBloque;
import robotcode.declaracion.Variable;

/**
 * Keeps a slider and a combo in step: a chosen variable disables the slider, and a constant is
 * shown on the slider.
 */
public abstract class GraficoCategoria {

    protected JSlider jSliderCategoria; // la categoria es el numero que se va a dibujar en una grafica
    protected JComboBox jComboVariable; // lista para elegir si es una constante o una variable

    public GraficoCategoria(JSlider jSliderCategoria, JComboBox jComboVariable) {
        this.jSliderCategoria = jSliderCategoria;
        this.jComboVariable = jComboVariable;
    }

    public void actualizaPunteros(ObjetosParaEventoBloque oEB, JSlider jSliderCategoria, JComboBox jComboVariable) { //actualiza JSlider y llena el cuadro de combinación con las variables del proyecto actual
        this.jSliderCategoria = jSliderCategoria;
        this.jComboVariable = jComboVariable;
        // Editable so a constant can be typed straight into the combo.
        this.jComboVariable.setEditable(true);
        Util.actualizaComboVariables(this.jComboVariable, oEB);
    }

    public abstract void actualizaTexto(String texto);

    public void eventoActualizaCategoriaVariable() {
        if (this.jComboVariable != null) {
            // The selection is a variable only when it can be cast to Variable; otherwise it is
            // read as an integer constant.
            if (Util.isVariableSelected(this.jComboVariable)) { // si hay combinación seleccionada
                this.jSliderCategoria.setEnabled(false);         // deshabilitamos el slider, no se necesita, tenemos una Variable
                Variable v = Util.getValueFromCombo(this.jComboVariable); //obtiene el elemento seleccionado del combinado
                if (v != null) { // si seleccionamos una Variable usamos su nombre
                    actualizaTexto(v.getNombre());
                }
            } else // no hay Variable seleccionada, obtuvimos el Integer del JCombo
            {
                this.jSliderCategoria.setEnabled(true); // habilitamos el slider para tener un valor constante
                Integer vel = Util.getConstantFromCombo(this.jComboVariable);
                // Text that is not an integer leaves the slider and text unchanged.
                if (vel == null) {
                    return;
                }
                this.jSliderCategoria.setValue(vel);
                actualizaTexto(vel + ""); // se cambia de entero a string
            }
        }
    }

    public void eventoActualizarSlider() {
        // With an empty combo getSelectedItem would be null, so the check avoids calling equals on
        // null.
        if (this.jComboVariable.getItemCount() > 0) {
            actualizaTexto(this.jSliderCategoria.getValue() + "");
            // Selecting only on a change keeps the combo from firing its listeners again for the
            // same value.
            if (!this.jComboVariable.getSelectedItem().equals(this.jSliderCategoria.getValue())) {
                this.jComboVariable.setSelectedItem(this.jSliderCategoria.getValue()); // se selecciona en la combinación el valor del slider
            }

        }
    }

    public void actualizaCampos(String texto, Variable variable, Integer constante) {
        actualizaTexto(texto);
        // A null variable needs a non-null constant, since setValue unboxes it.
        if (variable == null) { // si no hay variable se usa la constante
            this.jComboVariable.setSelectedItem(constante);
            this.jSliderCategoria.setValue(constante);
            this.jSliderCategoria.setEnabled(true);
        } else {
            this.jComboVariable.setSelectedItem(variable);
            this.jSliderCategoria.setEnabled(false);
        }
    }

}
