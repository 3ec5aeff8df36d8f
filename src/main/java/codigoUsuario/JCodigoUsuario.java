/*
 * Editor window that shows the block's code in a text area when opened and, on Aceptar, writes the
 * whole text back to the block unchanged.
 */
package codigoUsuario;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import robotcode.JEditor;

/**
 * Editor del código del usuario: texto libre.
 */
public class JCodigoUsuario extends JEditor<BloqueCodigoUsuario> {

    JTextArea jCodigo = new JTextArea(10, 40);

    public JCodigoUsuario() {
        super("Código del usuario");
        fila(new JScrollPane(jCodigo));
        fila(jAceptar);
    }

    @Override
    protected void carga() {
        jCodigo.setText(bloque.codigo);
    }

    @Override
    protected void acepta() {
        bloque.codigo = jCodigo.getText();
    }
}
