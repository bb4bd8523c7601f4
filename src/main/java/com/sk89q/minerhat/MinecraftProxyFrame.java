/*
 * Provides the window for one proxied client connection: a log pane at the bottom, and on top a
 * BeanShell console tab and a statistics tree tab. The constructor builds the tree model, then the
 * Swing components, then the interpreter, in that order because each step uses what the one before
 * it created. Other code reports to the window through log, addStatistic and
 * handleEndedConnection. The user acts on the connection through the Close menu item, the console,
 * and the Evaluate .bsh item, which feeds a file from the scripts directory to the same
 * interpreter.
 */
package com.sk89q.minerhat;

import bsh.EvalError;
import bsh.Interpreter;
import bsh.util.NameCompletionTable;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class MinecraftProxyFrame extends javax.swing.JFrame {
    private static final long serialVersionUID = 242573591431681904L;
    /**
     * The connection this window controls; the console sees it as the variable client, and the
     * Close menu item stops it.
     */
    private MinecraftProxyServerClient client;
    private DefaultTreeModel statsTreeModel;
    private DefaultMutableTreeNode statsRoot;
    private Font consoleFont = new Font("Courier New", Font.PLAIN, 11);
    /**
     * Shared by the interactive console and the Evaluate .bsh menu action, so a script file runs
     * with the same variables and helper methods the user has typed or defined.
     */
    private Interpreter interpreter;

    public MinecraftProxyFrame(MinecraftProxyServerClient client) {
        this.client = client;
        // Must run before initComponents, which hands statsTreeModel to the tree; in the other
        // order the tree would receive a null model.
        initStatsTree();
        initComponents();

        // Replaces the Monospaced font set inside initComponents with 11-point Courier New for
        // both text areas.
        console.setFont(consoleFont);
        logDisplay.setFont(consoleFont);

        // Overrides the EXIT_ON_CLOSE that initComponents sets, so closing this window disposes
        // only this window instead of ending the whole program.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        // Row 0 is the Statistics root; expanding it shows the Address node and any statistics
        // added later without a click.
        statsTree.expandRow(0);

        // Runs last because the interpreter reads from and writes to the console component that
        // initComponents creates.
        initConsole();
    }
    
    private void initStatsTree() {
        statsRoot = new DefaultMutableTreeNode("Statistics");
        statsTreeModel = new DefaultTreeModel(statsRoot);
        
        DefaultMutableTreeNode node = new DefaultMutableTreeNode("Address: " +
                client.getLoggerId());
        statsRoot.add(node);
    }
    
    private void initConsole() {
        // The JConsole is the interpreter's input and output, and the thread started below runs
        // its read-eval loop on the lines the user types.
        interpreter = new Interpreter(console);
        // Completion names come from the interpreter's global namespace, so names defined there,
        // such as client, can be completed in the console.
        NameCompletionTable nct = new NameCompletionTable();
        nct.add(interpreter.getNameSpace());
        console.setNameCompletion(nct);
        new Thread(interpreter).start();
        
        try {
            // Binds the proxied connection to the script variable client, which the send and
            // receive helpers below call.
            interpreter.set("client", client);
        } catch (EvalError e) {
            log(e.getMessage());
        }
        
        try {
            // Lets packet classes be used by their short name, for example send(new Packet3Chat())
            // typed in the console.
            interpreter.eval("import com.sk89q.minerhat.packets.*;");
            interpreter.eval("void send(Packet packet) { client.send(packet); }");
            interpreter.eval("void receive(Packet packet) { client.receive(packet); }");
        } catch (EvalError e) {            
        }
    }
    
    /**
     * Log a line.
     * 
     * @param text
     */
    public void log(String text) {
        logDisplay.append(text + "\r\n");
        // Moving the caret to the last character scrolls the area to the newest line; the text is
        // never empty here because two characters were just appended, so for a text of 10
        // characters the caret goes to index 9.
        logDisplay.setCaretPosition(logDisplay.getText().length() - 1);
    }
    
    /**
     * Called when an connection ended.
     */
    public void handleEndedConnection() {
        // Keeps the menu item and its Ctrl+C shortcut from calling stop on a connection that has
        // already ended.
        miClose.setEnabled(false);
    }

    /**
     * Called to add a statistic for display
     * 
     * @param label
     * @param text
     */
    public void addStatistic(String label, String text) {
        // For label Packets and text 12, the node reads Packets: 12.
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(
                label + ": " + text);
        
        // Inserting through the model rather than statsRoot.add fires the event that makes the
        // visible tree show the new row; an index equal to the child count puts it after the
        // existing rows. initStatsTree can add directly because no tree is attached at that point.
        statsTreeModel.insertNodeInto(node, 
                statsRoot, statsRoot.getChildCount());
    }
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jSplitPane1 = new javax.swing.JSplitPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        logDisplay = new javax.swing.JTextArea();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        console = new bsh.util.JConsole();
        jScrollPane2 = new javax.swing.JScrollPane();
        statsTree = new javax.swing.JTree();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        miClose = new javax.swing.JMenuItem();
        jMenu2 = new javax.swing.JMenu();
        miEvalBSH = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        // In this vertical split, the top part (set through setLeftComponent) holds the console
        // and statistics tabs and the bottom part holds the log, with the divider 300 pixels from
        // the top.
        jSplitPane1.setDividerLocation(300);
        jSplitPane1.setDividerSize(2);
        jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        logDisplay.setColumns(20);
        logDisplay.setEditable(false);
        logDisplay.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 11));
        logDisplay.setRows(5);
        logDisplay.setTabSize(4);
        jScrollPane1.setViewportView(logDisplay);

        jSplitPane1.setBottomComponent(jScrollPane1);

        console.setWaitFeedback(true);
        jTabbedPane1.addTab("Console", console);

        statsTree.setModel(statsTreeModel);
        statsTree.setShowsRootHandles(true);
        jScrollPane2.setViewportView(statsTree);

        jTabbedPane1.addTab("Statistics", jScrollPane2);

        jSplitPane1.setLeftComponent(jTabbedPane1);

        jMenu1.setText("Connection");

        miClose.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.CTRL_MASK));
        miClose.setText("Close");
        miClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                miCloseActionPerformed(evt);
            }
        });
        jMenu1.add(miClose);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("Scripting");

        miEvalBSH.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_B, java.awt.event.InputEvent.CTRL_MASK));
        miEvalBSH.setText("Evaluate .bsh...");
        miEvalBSH.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                miEvalBSHActionPerformed(evt);
            }
        });
        jMenu2.add(miEvalBSH);

        jMenuBar1.add(jMenu2);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The split pane fills the content pane, starting at 600 by 480 and growing without limit;
        // pack then sizes the window from these preferred sizes.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE)
        );
        pack();
    }

    private void miCloseActionPerformed(java.awt.event.ActionEvent evt) {
        // Only stops the connection; the window stays open, and the item is disabled separately
        // through handleEndedConnection.
        client.stop();
}

    private void miEvalBSHActionPerformed(java.awt.event.ActionEvent evt) {
        String script = JOptionPane.showInputDialog(this,
            "Script filename:", "Load BeanShell Script",
            JOptionPane.PLAIN_MESSAGE);
    
        // Null means the dialog was cancelled; an empty name is ignored as well.
        if (script == null || script.length() == 0) {
            return;
        }
        
        try {
            Reader reader;
            // The name resolves inside a scripts directory relative to the working directory; for
            // input hello, scripts/hello is tried first, then scripts/hello.bsh.
            File f = new File("scripts", script);
            
            // Fall back to the name with a .bsh extension
            try {
                reader = new FileReader(f);
            } catch (FileNotFoundException e) {
                f = new File("scripts", script + ".bsh");
                // If this second file is also missing, its FileNotFoundException reaches the outer
                // handler and is shown as Script not found.
                reader = new FileReader(f);
            }
            
            console.println();
            console.print("Evaluating " + f.getAbsoluteFile() + "...", Color.BLUE);
            try {
                // Runs on the Swing event thread in the shared interpreter, so the window does not
                // respond until the script finishes, and the script can use client, send and
                // receive.
                interpreter.eval(reader);
            } finally {
                // The finally block closes the file even when evaluation throws an EvalError.
                reader.close();
            }
        } catch (EvalError e) {
            console.println();
            console.print("Script evaluation error: " + e.getMessage(), Color.RED);
        } catch (FileNotFoundException e) {
            console.println();
            console.print("Script not found: " + e.getMessage(), Color.RED);
        } catch (IOException e) {
            console.println();
            console.print("Script could not be closed: " + e.getMessage(), Color.RED);
        }
    }

    // Variables declaration
    private bsh.util.JConsole console;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextArea logDisplay;
    private javax.swing.JMenuItem miClose;
    private javax.swing.JMenuItem miEvalBSH;
    private javax.swing.JTree statsTree;
    // End of variables declaration

}
