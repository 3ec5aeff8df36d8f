package robotcode.declaracion;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import robotcode.FrameError;
import robotcode.JEditor;
import robotcode.ObjetosParaEventoBloque;
import robotcode.enums.Util;

/**
 * Ventana para editar las cuatro variables de un bloque de declaración: tipo, nombre y valor
 * inicial. Una fila sin nombre deja su variable sin usar.
 */
public class BloqueDeclaracionLegoFrame extends JEditor<BloqueDeclaracion> {

    Variable[] v;
    /**
     * Exactly four rows, so the variable array must hold at least four variables.
     */
    JComboBox[] jTipo = new JComboBox[4];
    JTextField[] jNombre = new JTextField[4];
    JTextField[] jValor = new JTextField[4];

    public BloqueDeclaracionLegoFrame(Variable[] v) {
        super("Declaración de variables");
        this.v = v;
        // A header row plus four variable rows, three columns each.
        JPanel filas = new JPanel(new GridLayout(5, 3, 5, 5));
        filas.add(new JLabel("Tipo"));
        filas.add(new JLabel("Nombre"));
        filas.add(new JLabel("Valor inicial"));
        for (int i = 0; i < 4; i++) {
            jTipo[i] = new JComboBox();
            Util.llenaComboTipo(jTipo[i]);
            jNombre[i] = new JTextField(10);
            jValor[i] = new JTextField(6);
            filas.add(jTipo[i]);
            filas.add(jNombre[i]);
            filas.add(jValor[i]);
        }
        fila(filas);
        fila(jAceptar);
        pack();
    }

    public void loadData(BloqueDeclaracion b) {
        setData(b);
    }

    @Override
    protected void carga() {
        actualizaVentana(bloque.v);
    }

    public void actualizaVentana(Variable[] v) {
        this.v = v;
        for (int i = 0; i < 4; i++) {
            jTipo[i].setSelectedItem(v[i].tipo);
            // An unnamed variable shows an empty name.
            jNombre[i].setText(v[i].toString());
            jValor[i].setText(v[i].valor == null ? "" : v[i].valor);
        }
    }

    /**
     * Cada valor inicial se lee con el tipo de su fila: entero, o decimal en un Flotante.
     */
    @Override
    protected boolean valido() {
        for (int i = 0; i < 4; i++) {
            String s = jValor[i].getText().trim();
            try {
                // Entero and Largo rows are both checked as integers.
                if (jTipo[i].getSelectedItem() != Tipo.Flotante) {
                    Util.validaInt(s);
                } else if (!s.isEmpty() && !s.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")) {
                    throw new NumberFormatException(s);
                }
            } catch (NumberFormatException e) {
                FrameError.alerta("El valor inicial " + s + " no es un " + jTipo[i].getSelectedItem());
                // Stops at the first invalid row.
                return false;
            }
        }
        return true;
    }

    /**
     * Guarda las filas en las variables del bloque; las que tienen nombre quedan en la lista de
     * variables del algoritmo y las que no, fuera de ella.
     */
    @Override
    protected void acepta() {
        ObjetosParaEventoBloque o = bloque.oEVB;
        for (int i = 0; i < 4; i++) {
            v[i].tipo = (Tipo) jTipo[i].getSelectedItem();
            v[i].nombre = Util.validaString(jNombre[i].getText().trim());
            v[i].valor = Util.validaString(jValor[i].getText().trim());
            // An empty name becomes null and takes the variable out of the list; the contains
            // check stops a named variable from being added twice.
            if (v[i].nombre == null) {
                o.eliminaVariable(v[i]);
            } else if (!o.getSAtributos().contains(v[i])) {
                o.getSAtributos().add(v[i]);
            }
        }
    }

    public void escondeS() {
        setVisible(false);
    }
}
