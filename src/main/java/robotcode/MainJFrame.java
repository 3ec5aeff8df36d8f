/*
 * Builds the main editor window: a vertical palette of buttons at the left of a drawing canvas,
 * plus a menu bar. Pressing a palette button builds a new block object at a point derived from the
 * button's position and the press point, and hands it to the shared ObjetosParaEventoBloque
 * helper. That same button then forwards the drag and release events to the helper. Menu items
 * load, save and pick a firmware file through the static Archivo, show generated code through
 * CompilaC, and start two Practica1RobotCode routines on background threads. The five target items
 * form one ButtonGroup, and choosing one writes Main.modo and asks every block on the canvas and
 * in each subroutine to refresh; the debug and global-variables items copy their check state into
 * static flags on Main.
 */
package robotcode;

import codigoUsuario.BloqueCodigoUsuario;
import pila.BloquePila;
import pila.BloquePop;
import pila.BloquePush;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import robotcode.archivo.Archivo;
import robotcode.asignacion.BloqueAsignacion2;
import robotcode.compila.CompilaC;
import robotcode.condicion.BloqueCondicion;
import robotcode.declaracion.BloqueDeclaracion;
import robotcode.enums.Modo;
import robotcode.eventos.Panel;
import robotcode.motor.BloqueMotor;
import robotcode.subrutina.BloqueFuncion;
import robotcode.subrutina.SubRutina;

import veldanex.Practica1RobotCode;

/**
 *
 * Ventana principal de la aplicacion
 *
 */
public class MainJFrame extends JVentanaBloques {

    /**
     * Static and public, so any code can reach it without a window reference. Each constructor
     * call replaces it with a new Archivo, and the open, save and firmware menu handlers all go
     * through whichever instance was set last.
     */
    public static Archivo archivo = null;
    /**
     * Drag-and-drop helper for the palette. It stays null until the constructor runs after
     * initComponents, so the listeners wired there must read it only at event time, when it has
     * already been assigned.
     */
    ObjetosParaEventoBloque evBloque = null;

    /**
     * Holds the five target-language menu items so that checking one unchecks the others. It is
     * built in the constructor after initComponents because the items must exist before they can
     * be added.
     */
    ButtonGroup bGroup;
    private JCheckBoxMenuItem jANSIC;
    private JCheckBoxMenuItem jArduino;
    /**
     * Public canvas, created in initComponents as a robotcode.eventos.Panel even though it is
     * typed as JPanel. It is the only component of the content pane and hosts the palette panel.
     */
    public JPanel jArea;
    private JButton jBorrar;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    private JButton jButton10;
    private JButton jButton11;
    private JCheckBoxMenuItem jDepuracion;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenu jMenu3;
    private JMenu jMenu4;
    private JMenu jMenu5;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem8;
    private JCheckBoxMenuItem jMenuVGlobales;
    private JCheckBoxMenuItem jNXC;
    private JPanel jPanel2;
    private JPanel jPanelBotones;
    private JCheckBoxMenuItem jPicC;
    private JCheckBoxMenuItem jRobotC;
    /**
     * Public vertical line laid out to the right of the palette buttons; the constructor also
     * passes it to the drag helper.
     */
    public JSeparator jSeparator1;
    private JPopupMenu.Separator jSeparator4;
    /**
     * Its selected state decides whether the helper's activaFlecha or desactivaFlecha is called;
     * see jToggleButton1ActionPerformed.
     */
    private JToggleButton jToggleButton1;

    /**
     * Crea una nueva instancia de la clase implementado los componentes tipo y
     * configurando la ventana.
     */
    public MainJFrame() {
        // This must run first, because it creates every component used below, including the menu
        // items grouped into bGroup and the components handed to ObjetosParaEventoBloque.
        initComponents();
        // Changes the JVM-wide default locale for later lookups only. The resource bundle read
        // inside initComponents was resolved with the previous default, so the texts and tooltips
        // already set are not affected by this call.
        Locale.setDefault(new Locale("es", "MX"));
        // Clears the subrutinaNombreHash field inherited from JVentanaBloques.
        subrutinaNombreHash = null;
        // Hands the arrow toggle, the palette panel, its separator and the delete button to the
        // helper; the fifth argument is passed as null.
        evBloque = new ObjetosParaEventoBloque(this, jToggleButton1, jPanelBotones, jSeparator1, null, jBorrar);
        // Replaces the static archivo, so the file menu handlers of this window use this new
        // instance.
        archivo = new Archivo();

        // Toolkit.getImage takes a file path resolved against the working directory and loads
        // lazily. A missing file therefore raises no exception here; the frame simply shows no
        // custom icon.
        Image icon = Toolkit.getDefaultToolkit().getImage("src/robotcode/image/icono.png");
        setIconImage(icon);

        // jNXC was already checked in initComponents, so adding it first keeps it as the group's
        // selection. From then on, at most one of the five items stays checked, and picking one
        // fires its ActionListener, which calls cambiaModo.
        bGroup=new ButtonGroup();
        bGroup.add(jNXC);
        bGroup.add(jPicC);
        bGroup.add(jRobotC);
        bGroup.add(jANSIC);
        bGroup.add(jArduino);
    }

    /**
     * Metodo derivado de invocar el NetBeans para configurar los componentes
     * que se implementados anteriormente.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // The remaining components are created before any of them is configured, because the
        // layout groups below refer to all of them at once.
        jArea = new Panel();
        jPanel2 = new JPanel();
        jPanelBotones = new JPanel();
        jButton4 = new JButton();
        jButton2 = new JButton();
        jSeparator1 = new JSeparator();
        jButton3 = new JButton();
        jToggleButton1 = new JToggleButton();
        jButton5 = new JButton();
        jButton7 = new JButton();
        jButton8 = new JButton();
        jButton9 = new JButton();
        jButton10 = new JButton();
        jButton11 = new JButton();
        jBorrar = new JButton();
        jButton1 = new JButton();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem4 = new JMenuItem();
        jMenuItem3 = new JMenuItem();
        jMenuItem2 = new JMenuItem();
        jMenuItem1 = new JMenuItem();
        jMenu2 = new JMenu();
        jMenuItem5 = new JMenuItem();
        jMenu3 = new JMenu();
        jRobotC = new JCheckBoxMenuItem();
        jNXC = new JCheckBoxMenuItem();
        jArduino = new JCheckBoxMenuItem();
        jANSIC = new JCheckBoxMenuItem();
        jPicC = new JCheckBoxMenuItem();
        jSeparator4 = new JPopupMenu.Separator();
        jDepuracion = new JCheckBoxMenuItem();
        jMenuVGlobales = new JCheckBoxMenuItem();
        jMenu5 = new JMenu();
        jMenuItem6 = new JMenuItem();
        jMenu4 = new JMenu();
        jMenuItem7 = new JMenuItem();
        jMenuItem8 = new JMenuItem();

        // Closing the window ends the JVM, which has the same effect as the exit menu item.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // These sizes apply to the canvas itself. The content-pane layout at the end gives it an
        // explicit preferred 500 in each direction, and pack uses that value rather than the 1400
        // by 600 set here.
        jArea.setMinimumSize(new Dimension(500, 500));
        jArea.setPreferredSize(new Dimension(1400, 600));
        jArea.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent evt) {
                jAreaMouseMoved(evt);
            }
        });

        // Mouse movement anywhere over the palette panel, not only over a button, is forwarded to
        // the helper's mueveTodos.
        jPanelBotones.setPreferredSize(new Dimension(147, 147));
        jPanelBotones.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent evt) {
                jPanelBotonesMouseMoved(evt);
            }
        });

        // Each getResource path must exist on the classpath. A missing image gives a null URL,
        // building an ImageIcon from a null URL throws, and the constructor aborts.
        jButton4.setIcon(new ImageIcon(getClass().getResource("/robotcode/image/inicio4.png")));
        // One bundle supplies every tooltip, label and action command below. If a key is missing,
        // getString throws MissingResourceException and the window is not created.
        ResourceBundle bundle = ResourceBundle.getBundle("robotcode/MainJFrame"); // NOI18N
        jButton4.setToolTipText(bundle.getString("MainJFrame.jButton4.toolTipText")); // NOI18N
        // Press, drag and release on one button form a single gesture. Swing keeps sending drag
        // and release events to the component that received the press, so the button, not the
        // canvas, forwards the whole drag to the helper.
        jButton4.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jButton4MousePressed(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jButton4MouseReleased(evt);
            }
        });
        jButton4.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                jButton4MouseDragged(evt);
            }
        });

        // Font style 0 is Font.PLAIN at 24 points. jButton2 is also the only palette button that
        // gets an action command from the bundle.
        jButton2.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        jButton2.setIcon(new ImageIcon(getClass().getResource("/robotcode/image/var.png")));
        jButton2.setToolTipText(bundle.getString("MainJFrame.jButton2.toolTipText")); // NOI18N
        jButton2.setActionCommand(bundle.getString("MainJFrame.jButton2.actionCommand")); // NOI18N
        jButton2.setMargin(null);
        jButton2.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jButton2MousePressed(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jButton2MouseReleased(evt);
            }
        });
        jButton2.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                jButton2MouseDragged(evt);
            }
        });

        // Vertical orientation lets the line run beside the whole button column; the vertical
        // group gives it a preferred 722 px that may grow.
        jSeparator1.setOrientation(SwingConstants.VERTICAL);

        // Unlike the other palette icons, this one is looked up directly under /robotcode rather
        // than under /robotcode/image.
        jButton3.setIcon(new ImageIcon(getClass().getResource("/robotcode/varMod.png")));
        jButton3.setToolTipText(bundle.getString("MainJFrame.jButton3.toolTipText")); // NOI18N
        jButton3.setMargin(null);
        jButton3.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jButton3MousePressed(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jButton3MouseReleased(evt);
            }
        });
        jButton3.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                jButton3MouseDragged(evt);
            }
        });

        jToggleButton1.setIcon(new ImageIcon(getClass().getResource("/robotcode/image/flecha.png")));
        jToggleButton1.setToolTipText(bundle.getString("MainJFrame.jToggleButton1.toolTipText")); // NOI18N
        jToggleButton1.setMargin(null);
        // Uses an ActionListener rather than mouse listeners, because the toggle switches a mode
        // instead of starting a drag.
        jToggleButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jToggleButton1ActionPerformed(evt);
            }
        });

        jButton5.setIcon(new ImageIcon(getClass().getResource("/robotcode/image/condicion.png")));
        jButton5.setToolTipText(bundle.getString("MainJFrame.jButton5.toolTipText")); // NOI18N
        jButton5.setMargin(null);
        jButton5.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jButton5MousePressed(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jButton5MouseReleased(evt);
            }
        });
        jButton5.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                jButton5MouseDragged(evt);
            }
        });

        jButton7.setIcon(new ImageIcon(getClass().getResource("/robotcode/image/motor.png")));
        jButton7.setToolTipText(bundle.getString("MainJFrame.jButton7.toolTipText")); // NOI18N
        jButton7.setMargin(null);
        jButton7.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jButton7MousePressed(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jButton7MouseReleased(evt);
            }
        });
        jButton7.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                jButton7MouseDragged(evt);
            }
        });
        jButton7.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jButton8.setIcon(new ImageIcon(getClass().getResource("/robotcode/image/mCodigoUsuario.png")));
        jButton8.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jButton8MousePressed(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jButton8MouseReleased(evt);
            }
        });
        jButton8.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                jButton8MouseDragged(evt);
            }
        });
        jButton8.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        jButton9.setIcon(new ImageIcon(getClass().getResource("/robotcode/image/pila.png")));
        jButton9.setToolTipText(bundle.getString("MainJFrame.jButton9.toolTipText")); // NOI18N
        // jButton9, jButton10 and jButton11 forward drag and release straight to the helper from
        // inline listeners instead of separate handler methods. The calls are the same ones the
        // other palette buttons make.
        jButton9.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jButton9MousePressed(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                evBloque.liberaArrastre(evt);
            }
        });
        jButton9.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                evBloque.continuaArrastre(evt);
            }
        });

        jButton10.setIcon(new ImageIcon(getClass().getResource("/robotcode/image/push.png")));
        jButton10.setToolTipText(bundle.getString("MainJFrame.jButton10.toolTipText")); // NOI18N
        jButton10.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jButton10MousePressed(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                evBloque.liberaArrastre(evt);
            }
        });
        jButton10.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                evBloque.continuaArrastre(evt);
            }
        });

        jButton11.setIcon(new ImageIcon(getClass().getResource("/robotcode/image/pop.png")));
        jButton11.setToolTipText(bundle.getString("MainJFrame.jButton11.toolTipText")); // NOI18N
        jButton11.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jButton11MousePressed(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                evBloque.liberaArrastre(evt);
            }
        });
        jButton11.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                evBloque.continuaArrastre(evt);
            }
        });

        jBorrar.setIcon(new ImageIcon(getClass().getResource("/robotcode/image/basura.png")));
        jBorrar.setToolTipText(bundle.getString("MainJFrame.jBorrar.toolTipText")); // NOI18N
        jBorrar.setMargin(null);
        jBorrar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBorrarActionPerformed(evt);
            }
        });

        jButton1.setIcon(new ImageIcon(getClass().getResource("/robotcode/image/conector.png")));
        jButton1.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jButton1MousePressed(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jButton1MouseReleased(evt);
            }
        });
        jButton1.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                jButton1MouseDragged(evt);
            }
        });

        // Horizontally, all buttons share one column. The parallel group is non-resizable (the
        // false argument), and each button may grow to Short.MAX_VALUE, so every button takes the
        // width of the widest one. The separator then follows after a related gap at its preferred
        // width.
        GroupLayout jPanelBotonesLayout = new GroupLayout(jPanelBotones);
        jPanelBotones.setLayout(jPanelBotonesLayout);
        jPanelBotonesLayout.setHorizontalGroup(
            jPanelBotonesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelBotonesLayout.createSequentialGroup()
                .addGroup(jPanelBotonesLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jToggleButton1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton7, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jBorrar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
        );
        // Vertically, the separator and the button stack are alternatives in one parallel group.
        // The stack has twelve components with a related gap between each: eleven at a fixed 73
        // px, giving 803 px, and jButton5 at its own preferred height. Their order is 4, 2, 3,
        // toggle, 5, 7, 1, 8, 9, 10, 11, delete; the order in the horizontal group does not affect
        // this placement.
        jPanelBotonesLayout.setVerticalGroup(
            jPanelBotonesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelBotonesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelBotonesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelBotonesLayout.createSequentialGroup()
                        .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 722, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(jPanelBotonesLayout.createSequentialGroup()
                        .addComponent(jButton4, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jToggleButton1, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton7, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton8, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton9, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton10, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton11, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBorrar, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))))
        );

        // jPanel2 pins the palette to 121 px wide, with a preferred height of 744 px that may
        // stretch.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanelBotones, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanelBotones, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 744, Short.MAX_VALUE)
        );

        // Inside the canvas, the palette sits at the left edge. A gap with preferred width 379 px,
        // which may shrink to zero or grow without limit, takes the rest of the width, so the
        // palette stays at the left as the window is resized.
        GroupLayout jAreaLayout = new GroupLayout(jArea);
        jArea.setLayout(jAreaLayout);
        jAreaLayout.setHorizontalGroup(
            jAreaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jAreaLayout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 379, Short.MAX_VALUE))
        );
        jAreaLayout.setVerticalGroup(
            jAreaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        );

        // Menus appear in the bar in the order of the add calls: jMenu1, jMenu2, jMenu3, jMenu5,
        // then jMenu4.
        jMenu1.setText(bundle.getString("MainJFrame.jMenu1.text")); // NOI18N

        // The four items of jMenu1 call Main.nuevo, archivo.cargar, archivo.guardar and
        // System.exit through the handlers below.
        jMenuItem4.setIcon(new ImageIcon(getClass().getResource("/robotcode/new.png")));
        jMenuItem4.setText(bundle.getString("MainJFrame.jMenuItem4.text")); // NOI18N
        jMenuItem4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem4);

        jMenuItem3.setIcon(new ImageIcon(getClass().getResource("/robotcode/open.png")));
        jMenuItem3.setText(bundle.getString("MainJFrame.jMenuItem3.text")); // NOI18N
        jMenuItem3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem3);

        jMenuItem2.setIcon(new ImageIcon(getClass().getResource("/robotcode/save.png")));
        jMenuItem2.setText(bundle.getString("MainJFrame.jMenuItem2.text")); // NOI18N
        jMenuItem2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem2);

        jMenuItem1.setIcon(new ImageIcon(getClass().getResource("/robotcode/exit.png")));
        jMenuItem1.setText(bundle.getString("MainJFrame.jMenuItem1.text")); // NOI18N
        jMenuItem1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuBar1.add(jMenu1);

        jMenu2.setText(bundle.getString("MainJFrame.jMenu2.text")); // NOI18N

        jMenuItem5.setText(bundle.getString("MainJFrame.jMenuItem5.text")); // NOI18N
        jMenuItem5.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem5ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem5);

        jMenuBar1.add(jMenu2);

        jMenu3.setText(bundle.getString("MainJFrame.jMenu3.text")); // NOI18N
        jMenu3.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jMenu3MousePressed(evt);
            }
        });

        // The five target items are plain JCheckBoxMenuItems. They act as a single choice only
        // because the constructor puts them in bGroup.
        jRobotC.setText(bundle.getString("MainJFrame.jRobotC.text")); // NOI18N
        jRobotC.setToolTipText(bundle.getString("MainJFrame.jRobotC.toolTipText")); // NOI18N
        jRobotC.setActionCommand(bundle.getString("MainJFrame.jRobotC.actionCommand")); // NOI18N
        jRobotC.setIcon(new ImageIcon(getClass().getResource("/robotcode/robotC.png")));
        jRobotC.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jRobotCMouseClicked(evt);
            }
        });
        jRobotC.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRobotCActionPerformed(evt);
            }
        });
        jMenu3.add(jRobotC);

        // NXC starts as the checked target. Main.modo is not written here, so it keeps whatever
        // value Main gives it until an item is picked or cambiaModo is called.
        jNXC.setSelected(true);
        jNXC.setText(bundle.getString("MainJFrame.jNXC.text")); // NOI18N
        jNXC.setToolTipText(bundle.getString("MainJFrame.jNXC.toolTipText")); // NOI18N
        jNXC.setIcon(new ImageIcon(getClass().getResource("/robotcode/nxc.png")));
        jNXC.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jNXCActionPerformed(evt);
            }
        });
        jMenu3.add(jNXC);

        jArduino.setText(bundle.getString("MainJFrame.jArduino.text")); // NOI18N
        jArduino.setToolTipText(bundle.getString("MainJFrame.jArduino.toolTipText")); // NOI18N
        jArduino.setActionCommand(bundle.getString("MainJFrame.jArduino.actionCommand")); // NOI18N
        jArduino.setIcon(new ImageIcon(getClass().getResource("/robotcode/arduino.png")));
        jArduino.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jArduinoActionPerformed(evt);
            }
        });
        jMenu3.add(jArduino);

        jANSIC.setText(bundle.getString("MainJFrame.jANSIC.text")); // NOI18N
        jANSIC.setToolTipText(bundle.getString("MainJFrame.jANSIC.toolTipText")); // NOI18N
        jANSIC.setActionCommand(bundle.getString("MainJFrame.jANSIC.actionCommand")); // NOI18N
        jANSIC.setIcon(new ImageIcon(getClass().getResource("/robotcode/ansiC.png")));
        jANSIC.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jANSICActionPerformed(evt);
            }
        });
        jMenu3.add(jANSIC);

        jPicC.setText(bundle.getString("MainJFrame.jPicC.text")); // NOI18N
        jPicC.setToolTipText(bundle.getString("MainJFrame.jPicC.toolTipText")); // NOI18N
        jPicC.setActionCommand(bundle.getString("MainJFrame.jPicC.actionCommand")); // NOI18N
        // This icon is read from a file path through ImageIcon(String). A missing file yields an
        // empty icon instead of an exception.
        jPicC.setIcon(new ImageIcon("C:\\Users\\usuario\\Desktop\\RobotCode_legoC\\flash\\picC.png"));
        jPicC.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jPicCActionPerformed(evt);
            }
        });
        jMenu3.add(jPicC);
        // The separator splits the grouped target choices from the two flags below, which toggle
        // independently and are not in bGroup.
        jMenu3.add(jSeparator4);

        jDepuracion.setText(bundle.getString("MainJFrame.jDepuracion.text")); // NOI18N
        jDepuracion.setToolTipText(bundle.getString("MainJFrame.jDepuracion.toolTipText")); // NOI18N
        jDepuracion.setIcon(new ImageIcon(getClass().getResource("/robotcode/debug.png")));
        jDepuracion.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jDepuracionActionPerformed(evt);
            }
        });
        jMenu3.add(jDepuracion);

        // The state of this item reaches Main.variablesGlobales only through actualizaSiGlobal.
        jMenuVGlobales.setText(bundle.getString("MainJFrame.jMenuVGlobales.text_1")); // NOI18N
        jMenuVGlobales.setToolTipText(bundle.getString("MainJFrame.jMenuVGlobales.toolTipText")); // NOI18N
        jMenuVGlobales.setIcon(new ImageIcon(getClass().getResource("/robotcode/variablesGlobales.png")));
        jMenuVGlobales.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuVGlobalesActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuVGlobales);

        jMenuBar1.add(jMenu3);

        jMenu5.setText(bundle.getString("MainJFrame.jMenu5.text")); // NOI18N

        // The compile menu holds a single item, which shows generated code through CompilaC.
        jMenuItem6.setIcon(new ImageIcon(getClass().getResource("/robotcode/image/compila1.png")));
        jMenuItem6.setText(bundle.getString("MainJFrame.jMenuItem6.text")); // NOI18N
        jMenuItem6.setToolTipText(bundle.getString("MainJFrame.jMenuItem6.toolTipText")); // NOI18N
        jMenuItem6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem6ActionPerformed(evt);
            }
        });
        jMenu5.add(jMenuItem6);

        jMenuBar1.add(jMenu5);

        jMenu4.setText(bundle.getString("MainJFrame.jMenu4.text")); // NOI18N

        // Both items of jMenu4 run a Practica1RobotCode routine, each on its own new thread.
        jMenuItem7.setText(bundle.getString("MainJFrame.jMenuItem7.text")); // NOI18N
        jMenuItem7.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem7ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem7);

        jMenuItem8.setText(bundle.getString("MainJFrame.jMenuItem8.text")); // NOI18N
        jMenuItem8.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem8ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem8);

        jMenuBar1.add(jMenu4);

        setJMenuBar(jMenuBar1);

        // The canvas fills the content pane. The explicit preferred size of 500 here sets the
        // initial content size that pack computes.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jArea, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jArea, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
        );

        // pack sizes the frame from the layouts above. The frame is not made visible here, so
        // whoever creates it must do that.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jMenu3MousePressed(MouseEvent evt) {//GEN-FIRST:event_jMenu3MousePressed
    }//GEN-LAST:event_jMenu3MousePressed

    /**
     * By the time this fires, the ButtonGroup has already updated the selection, so cambiaModo
     * reads the newly chosen target.
     */
    private void jPicCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jPicCActionPerformed
        cambiaModo();
    }//GEN-LAST:event_jPicCActionPerformed

    private void jNXCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jNXCActionPerformed
        cambiaModo();
    }//GEN-LAST:event_jNXCActionPerformed

    private void jMenuItem4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem4ActionPerformed
        // Delegates entirely to Main.nuevo; this handler resets nothing on the window itself.
        Main.nuevo();
    }//GEN-LAST:event_jMenuItem4ActionPerformed

    private void jMenuItem3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem3ActionPerformed
        // Passes this window to the shared archivo, then repaints so that whatever cargar changed
        // on the window is drawn.
        archivo.cargar(this);
        this.repaint();
    }//GEN-LAST:event_jMenuItem3ActionPerformed

    private void jMenuItem2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem2ActionPerformed
        // Passes this window to the shared archivo for saving.
        archivo.guardar(this);
    }//GEN-LAST:event_jMenuItem2ActionPerformed

    private void jMenuItem1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        // Ends the JVM immediately with status 0; this handler gives no save prompt.
        System.exit(0);
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    private void jDepuracionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jDepuracionActionPerformed
        // Copies the debug checkbox, already toggled by the click, into Main.depuracion.
        cambiaModoDepuracion();
    }//GEN-LAST:event_jDepuracionActionPerformed

    private void jANSICActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jANSICActionPerformed
        cambiaModo();
    }//GEN-LAST:event_jANSICActionPerformed

    private void jMenuItem5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem5ActionPerformed
        // Passes this window to archivo.getFirmwareFile; any result is handled there.
        archivo.getFirmwareFile(this);
    }//GEN-LAST:event_jMenuItem5ActionPerformed

    private void jArduinoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jArduinoActionPerformed
        cambiaModo();
    }//GEN-LAST:event_jArduinoActionPerformed

    private void jMenuItem6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem6ActionPerformed
        // An IOException from CompilaC.muestraCodigo is only logged at SEVERE with a null message.
        // This handler shows no dialog, and the window keeps running.
        try {
            CompilaC.muestraCodigo();
        } catch (IOException ex) {
            Logger.getLogger(MainJFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jMenuItem6ActionPerformed

    private void jAreaMouseMoved(MouseEvent evt) {//GEN-FIRST:event_jAreaMouseMoved
    }//GEN-LAST:event_jAreaMouseMoved

    /**
     * setGlobal changes only the checkbox, and setSelected fires no ActionEvent. Code that calls
     * setGlobal must therefore also call this method for Main.variablesGlobales to follow.
     */
    public void actualizaSiGlobal() {
        Main.variablesGlobales = jMenuVGlobales.isSelected();
    }

    private void jMenuVGlobalesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuVGlobalesActionPerformed
        actualizaSiGlobal();
    }//GEN-LAST:event_jMenuVGlobalesActionPerformed

    private void jRobotCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRobotCActionPerformed
        cambiaModo();
    }//GEN-LAST:event_jRobotCActionPerformed

    private void jRobotCMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jRobotCMouseClicked
    }//GEN-LAST:event_jRobotCMouseClicked

    private void jBorrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBorrarActionPerformed
    }//GEN-LAST:event_jBorrarActionPerformed

    private void jButton1MouseDragged(MouseEvent evt) {//GEN-FIRST:event_jButton1MouseDragged
        evBloque.continuaArrastre(evt);
    }//GEN-LAST:event_jButton1MouseDragged

    private void jButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_jButton1MouseReleased
        evBloque.liberaArrastre(evt);
    }//GEN-LAST:event_jButton1MouseReleased

    private void jButton1MousePressed(MouseEvent evt) {//GEN-FIRST:event_jButton1MousePressed
        // Every palette press follows this pattern. It builds a block from the helper and a start
        // point given by evBloque.add, applied to the button's location in the palette and the
        // press point. Swing reports the press point relative to the pressed button. Block and
        // event are then handed to iniciaArrastre. Here the block is a BloqueFuncion.
        evBloque.iniciaArrastre(new BloqueFuncion(evBloque, evBloque.add(jButton1.getLocation(), evt.getPoint())), evt);
    }//GEN-LAST:event_jButton1MousePressed

    private void jButton9MousePressed(MouseEvent evt) {
        // Starts a drag of a new BloquePila; drag and release events come from the inline
        // listeners set up in initComponents.
        evBloque.iniciaArrastre(new BloquePila(evBloque, evBloque.add(jButton9.getLocation(), evt.getPoint())), evt);
    }

    private void jButton10MousePressed(MouseEvent evt) {
        // Starts a drag of a new BloquePush; its drag and release are handled inline, like
        // jButton9's.
        evBloque.iniciaArrastre(new BloquePush(evBloque, evBloque.add(jButton10.getLocation(), evt.getPoint())), evt);
    }

    private void jButton11MousePressed(MouseEvent evt) {
        // Starts a drag of a new BloquePop; its drag and release are handled inline, like
        // jButton9's.
        evBloque.iniciaArrastre(new BloquePop(evBloque, evBloque.add(jButton11.getLocation(), evt.getPoint())), evt);
    }

    private void jButton8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed
    }//GEN-LAST:event_jButton8ActionPerformed

    private void jButton8MouseDragged(MouseEvent evt) {//GEN-FIRST:event_jButton8MouseDragged
        evBloque.continuaArrastre(evt);
    }//GEN-LAST:event_jButton8MouseDragged

    private void jButton8MouseReleased(MouseEvent evt) {//GEN-FIRST:event_jButton8MouseReleased
        evBloque.liberaArrastre(evt);
    }//GEN-LAST:event_jButton8MouseReleased

    private void jButton8MousePressed(MouseEvent evt) {//GEN-FIRST:event_jButton8MousePressed
        // Starts a drag of a new BloqueCodigoUsuario from jButton8's position.
        evBloque.iniciaArrastre(new BloqueCodigoUsuario(evBloque, evBloque.add(jButton8.getLocation(), evt.getPoint())), evt);
    }//GEN-LAST:event_jButton8MousePressed

    private void jButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
    }//GEN-LAST:event_jButton7ActionPerformed

    private void jButton7MouseDragged(MouseEvent evt) {//GEN-FIRST:event_jButton7MouseDragged
        evBloque.continuaArrastre(evt);
    }//GEN-LAST:event_jButton7MouseDragged

    private void jButton7MouseReleased(MouseEvent evt) {//GEN-FIRST:event_jButton7MouseReleased
        evBloque.liberaArrastre(evt);
    }//GEN-LAST:event_jButton7MouseReleased

    private void jButton7MousePressed(MouseEvent evt) {//GEN-FIRST:event_jButton7MousePressed
        // Starts a drag of a new BloqueMotor from jButton7's position.
        evBloque.iniciaArrastre(new BloqueMotor(evBloque, evBloque.add(jButton7.getLocation(), evt.getPoint())), evt);
    }//GEN-LAST:event_jButton7MousePressed

    private void jButton5MouseDragged(MouseEvent evt) {//GEN-FIRST:event_jButton5MouseDragged
        evBloque.continuaArrastre(evt);
    }//GEN-LAST:event_jButton5MouseDragged

    private void jButton5MouseReleased(MouseEvent evt) {//GEN-FIRST:event_jButton5MouseReleased
        evBloque.liberaArrastre(evt);
    }//GEN-LAST:event_jButton5MouseReleased

    private void jButton5MousePressed(MouseEvent evt) {//GEN-FIRST:event_jButton5MousePressed
        // Starts a drag of a new BloqueCondicion from jButton5's position.
        evBloque.iniciaArrastre(new BloqueCondicion(evBloque, evBloque.add(jButton5.getLocation(), evt.getPoint())), evt);
    }//GEN-LAST:event_jButton5MousePressed

    private void jToggleButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jToggleButton1ActionPerformed
        // The toggle's state has already flipped when actionPerformed fires, so a selected button
        // means it was just switched on and activaFlecha is called.
        if (jToggleButton1.isSelected()) {
            evBloque.activaFlecha();
        } else {
            evBloque.desactivaFlecha();
        }
    }//GEN-LAST:event_jToggleButton1ActionPerformed

    private void jButton3MouseDragged(MouseEvent evt) {//GEN-FIRST:event_jButton3MouseDragged
        evBloque.continuaArrastre(evt);
    }//GEN-LAST:event_jButton3MouseDragged

    private void jButton3MouseReleased(MouseEvent evt) {//GEN-FIRST:event_jButton3MouseReleased
        evBloque.liberaArrastre(evt);
    }//GEN-LAST:event_jButton3MouseReleased

    private void jButton3MousePressed(MouseEvent evt) {//GEN-FIRST:event_jButton3MousePressed
        // Starts a drag of a new BloqueAsignacion2 from jButton3's position.
        evBloque.iniciaArrastre(new BloqueAsignacion2(evBloque, evBloque.add(jButton3.getLocation(), evt.getPoint())), evt);
    }//GEN-LAST:event_jButton3MousePressed

    private void jButton2MouseDragged(MouseEvent evt) {//GEN-FIRST:event_jButton2MouseDragged
        evBloque.continuaArrastre(evt);
    }//GEN-LAST:event_jButton2MouseDragged

    private void jButton2MouseReleased(MouseEvent evt) {//GEN-FIRST:event_jButton2MouseReleased
        evBloque.liberaArrastre(evt);
    }//GEN-LAST:event_jButton2MouseReleased

    private void jButton2MousePressed(MouseEvent evt) {//GEN-FIRST:event_jButton2MousePressed
        // Starts a drag of a new BloqueDeclaracion from jButton2's position.
        evBloque.iniciaArrastre(new BloqueDeclaracion(evBloque, evBloque.add(jButton2.getLocation(), evt.getPoint())), evt);
    }//GEN-LAST:event_jButton2MousePressed

    private void jButton4MouseDragged(MouseEvent evt) {//GEN-FIRST:event_jButton4MouseDragged
        evBloque.continuaArrastre(evt);
    }//GEN-LAST:event_jButton4MouseDragged

    private void jButton4MouseReleased(MouseEvent evt) {//GEN-FIRST:event_jButton4MouseReleased
        evBloque.liberaArrastre(evt);
    }//GEN-LAST:event_jButton4MouseReleased

    private void jButton4MousePressed(MouseEvent evt) {//GEN-FIRST:event_jButton4MousePressed
        // jButton4 differs from the other palette buttons. It builds no block here;
        // creaYarrastraInicio receives the event first and the combined point second.
        evBloque.creaYarrastraInicio(evt, evBloque.add(jButton4.getLocation(), evt.getPoint()));
    }//GEN-LAST:event_jButton4MousePressed

    private void jPanelBotonesMouseMoved(MouseEvent evt) {//GEN-FIRST:event_jPanelBotonesMouseMoved
        // Forwards every mouse movement over the palette to the helper, whether or not a drag is
        // in progress.
        evBloque.mueveTodos(evt);
    }//GEN-LAST:event_jPanelBotonesMouseMoved

    private void jMenuItem7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem7ActionPerformed
        // Each click starts a new thread with its own Practica1RobotCode, so creaYEliminaInicio
        // runs off the Swing event thread. Repeated clicks run at the same time, each on a
        // separate instance.
        final Thread hilo=new Thread(new Runnable(){
            public void run() {
                Practica1RobotCode p1 = new Practica1RobotCode();
                p1.creaYEliminaInicio();
            }
        });
        hilo.start();
    }//GEN-LAST:event_jMenuItem7ActionPerformed

    private void jMenuItem8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem8ActionPerformed
       // Same pattern as jMenuItem7: a fresh thread and a fresh Practica1RobotCode per click, here
       // running ejecuta outside the event thread.
       final Thread hilo=new Thread(new Runnable(){
           public void run() {
                Practica1RobotCode p1 = new Practica1RobotCode();
                p1.ejecuta();
           }
       });
       hilo.start();
    }//GEN-LAST:event_jMenuItem8ActionPerformed

    public void cambiaModoDepuracion() {
        // Reads the debug checkbox into the static Main.depuracion. setDepuracion changes only the
        // checkbox, so call this after it whenever the flag must follow.
        Main.depuracion = jDepuracion.isSelected();
    }

    public void setGlobal(boolean b) {
        // Changes only the checkbox; setSelected fires no ActionEvent, so Main.variablesGlobales
        // keeps its value until actualizaSiGlobal runs.
        jMenuVGlobales.setSelected(b);
    }

    public void setDepuracion(boolean b) {
        // Changes only the checkbox; Main.depuracion keeps its value until cambiaModoDepuracion
        // runs.
        jDepuracion.setSelected(b);
    }

    /**
     * Establece el modo actual de la consola y por ende en el que se trabes el
     * programa.
     *
     * @param m modo que se estableceran los bloques de código
     * @see Modo
     */
    public void setModo(Modo m) {

        // Checking one item through the ButtonGroup unchecks the others, and a Modo constant
        // without a case leaves the selection as it is. Main.modo and the blocks are not updated,
        // so call cambiaModo afterwards when they must follow.
        switch (m) {
            case PICC:
                jPicC.setSelected(true);
                break;
            case RobotC:
                jRobotC.setSelected(true);
                break;
            case NXC:
                jNXC.setSelected(true);
                break;
            case Arduino:
                jArduino.setSelected(true);
                break;
            case ANSIC:
                jANSIC.setSelected(true);
                break;
        }
    }

    /**
     * Actualiza el modo de los botones para la generar en diferentes tipos de
     * códigos.
     */
    public void cambiaModo() {
        // The checks run in a fixed order, but with the ButtonGroup at most one item is checked.
        // If none is, Main.modo keeps its previous value and the refresh below still runs.
        // Example: after setModo(Modo.Arduino), jPicC, jRobotC and jNXC test false and jArduino
        // tests true, giving Main.modo = Modo.Arduino.
        if (jPicC.isSelected()) {
            Main.modo = Modo.PICC;
        } else if (jRobotC.isSelected()) {
            Main.modo = Modo.RobotC;
        } else if (jNXC.isSelected()) {
            Main.modo = Modo.NXC;
        } else if (jArduino.isSelected()) {
            Main.modo = Modo.Arduino;
        } else if (jANSIC.isSelected()) {
            Main.modo = Modo.ANSIC;
        }

        // Takes the helper from Main rather than this window's evBloque field. When its s
        // collection is non-null, actualizaModo is called on every block in it; a null collection
        // is skipped.
        ObjetosParaEventoBloque o = Main.getObjetoParaBloque();
        if (o.s != null) {
            Iterator<Bloque> i = o.s.iterator();
            while (i.hasNext()) {
                i.next().actualizaModo();
            }
        }

        //subrutinas
        Iterator<Map.Entry<String, SubRutina>> it = Main.hashSubRutina.entrySet().iterator();
        // Every entry of Main.hashSubRutina is then visited, and each block of each subroutine
        // gets actualizaModo. Entries with a null SubRutina or a null block list are skipped, but
        // Main.hashSubRutina itself must not be null.
        while (it.hasNext()) {
            Map.Entry<String, SubRutina> p = it.next();
            SubRutina s = p.getValue();
            if (s != null && s.getBloques() != null) {
                Iterator<Bloque> i = s.getBloques().iterator();
                while (i.hasNext()) {
                    i.next().actualizaModo();
                }
            }
        }
    }

    /**
     * Regresa la estructura de datos en donde se alojan los datos relacionados
     * con los eventos que se puden llevar a cabo mientras se arrastra los
     * bloques sobre el area de programacion.
     *
     * @return estructura con datos relacionados para realizar eventos, como
     * arrastrar bloques colocándolos en una conexion
     */
    @Override
    public ObjetosParaEventoBloque getObjetosParaEventos() {
        // Returns the instance built in the constructor. While initComponents is still running,
        // this value is null.
        return evBloque;
    }
}
