/*
 * A frame that shows the generated code in a styled text pane. Every insertion goes either to the
 * end of the document or to pos2, a movable point where declarations pile up. Each style is
 * registered under a TipoTexto constant's name and looked up by that name on every insertion. The
 * insert helpers return the text they add so callers can also build a string from it.
 */
package robotcode.compila;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Ventana que muestra el código generado, con estilos. Se escribe al final del texto y, en un
 * segundo lugar (pos2), donde van las declaraciones.
 */
public class jCompilaC extends JFrame {

    JTextPane jCodigo;
    StyledDocument doc;
    int pos2;           // donde se insertan las declaraciones

    public jCompilaC() {
        super("Código generado");
        jCodigo = new JTextPane();
        jCodigo.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
        doc = jCodigo.getStyledDocument();
        // Styles are registered by enum name so inserta can find them with t.name(); texto has no
        // attributes, so it looks like the pane's default text.
        StyleConstants.setForeground(doc.addStyle(TipoTexto.azul.name(), null), Color.blue);
        StyleConstants.setBold(doc.addStyle(TipoTexto.bold.name(), null), true);
        doc.addStyle(TipoTexto.texto.name(), null);
        Style comentario = doc.addStyle(TipoTexto.comentario.name(), null);
        StyleConstants.setForeground(comentario, new Color(0, 128, 0));
        StyleConstants.setItalic(comentario, true);
        JScrollPane scroll = new JScrollPane(jCodigo);
        scroll.setPreferredSize(new Dimension(600, 500));
        getContentPane().add(scroll);
        pack();
    }

    String inserta(int pos, String s, TipoTexto t) {
        try {
            doc.insertString(pos, s, doc.getStyle(t.name()));
        } catch (BadLocationException e) {
            // The offsets used are only the document length or pos2; a bad one is raised as an
            // unchecked exception instead of being ignored.
            throw new IllegalStateException(e);
        }
        return s;
    }

    public String insertaPosFin(String s, TipoTexto t) {
        // The end is recomputed on every call, so text already inserted at pos2 does not throw it
        // off.
        return inserta(doc.getLength(), s, t);
    }

    public String insertaTexto(String s) {
        return insertaPosFin(s, TipoTexto.texto);
    }

    public String insertaFuncion(String s) {
        return insertaPosFin(s, TipoTexto.bold);
    }

    public String insertaAzul(String s) {
        return insertaPosFin(s, TipoTexto.azul);
    }

    public String insertaComentario(String s) {
        return insertaPosFin(s, TipoTexto.comentario);
    }

    public void insertaPos2(String s, TipoTexto t) {
        inserta(pos2, s, t);
        // Advancing pos2 keeps successive declarations in order: after "\n" is inserted at 40,
        // pos2 is 41 and the next text follows it.
        pos2 += s.length();
    }

    public void insertaNuevaLineaPos2() {
        insertaPos2("\n", TipoTexto.texto);
    }

    /**
     * Borra el código anterior.
     */
    public void limpia() {
        // setText("") empties the document, so pos2 must go back to 0 to stay in range.
        jCodigo.setText("");
        pos2 = 0;
    }

    /**
     * Las declaraciones se insertarán a partir del final del texto escrito hasta ahora.
     */
    public void marcaPos2() {
        pos2 = doc.getLength();
    }
}
