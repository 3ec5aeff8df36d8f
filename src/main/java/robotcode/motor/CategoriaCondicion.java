/*
 * Sets the CONDICION block's slider range and label text according to the first letter of the
 * selected category item. The base class holds the slider, label and variable combo, and
 * actualizaPunteros swaps in new widgets.
 */
package robotcode.motor;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;

import robotcode.ObjetosParaEventoBloque;

/*
 * Clase para CONDICION
 *
 * Se encarga de controlar los eventos del evento-bloque CONDICION
 *
 */
class CategoriaCondicion extends MotorGraficoCategoria{
  private JComboBox jComboCategoria;
  
  public CategoriaCondicion(JComboBox jComboCategoria,JSlider jSliderCategoria,
                            JLabel jLabelCategoria,JComboBox jComboVariable){
    super(jSliderCategoria,jLabelCategoria,jComboVariable);
    this.jComboCategoria = jComboCategoria;
  }

  public void actualizaTexto(String value){
    // A leading 'D' means degrees with range 0–720, so value "90" gives "Recorre 90 grados". A
    // leading 'T' means milliseconds with range 0–10000. Any other letter leaves the slider and
    // label unchanged.
    if(jComboCategoria.getSelectedItem().toString().charAt(0)=='D'){
      jSliderCategoria.setMinimum(0);
      jSliderCategoria.setMaximum(720);
      jLabelCategoria.setText("Recorre "+value+" grados");
    }
    else if(jComboCategoria.getSelectedItem().toString().charAt(0)=='T'){
      jSliderCategoria.setMinimum(0);
      jSliderCategoria.setMaximum(10000);
      jLabelCategoria.setText("Espera "+value+" ms");
    }
  }
  public void actualizaPunteros(ObjetosParaEventoBloque oEB,JComboBox jCategoria,
                                JSlider jSliderCategoria,JLabel jLabelCategoria,JComboBox jComboVariable){
    // The category combo is replaced here, so later actualizaTexto calls read the new widget.
    jComboCategoria = jCategoria;
    actualizaPunteros(oEB,jSliderCategoria,jLabelCategoria,jComboVariable);
  }
}
