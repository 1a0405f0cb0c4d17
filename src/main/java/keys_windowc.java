/*
 * Read-only help window that lists the mouse and keyboard controls. The main window creates it the
 * first time help is requested and afterwards only shows it again.
 */
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class keys_windowc extends JFrame
{
	public JTextArea text;
	public JScrollPane scroll_pane;
	keys_windowc(String s)
	{
		super(s);
		text=new JTextArea();
		scroll_pane=new JScrollPane(text);
		getContentPane().add(scroll_pane);
		show_keys();
		// Packing after the text is filled sizes the window to the whole text.
		pack();
	}
	void show_keys()
	{
		text.append("When the program starts, it shows a menu of fractals.\n");
		text.append("Click on any fractal with mouse to view it.\n");
		text.append("Tip: you can also type in a 2 digit number to view it.\n\n");
		text.append("Now here are the keys:\n");
		text.append("J key: switch between mandelbrot and julia modes\n");
		text.append("M key: show the menu\n");
		text.append("Arrow keys: move around\n");
		text.append("Ctrl+O: open a fractal\n");
		text.append("Ctrl+S: save a fractal\n");
		text.append("Ctrl+I: double max iterations\n");
		text.append("Ctrl+C: edit colors\n");
		text.append("plus key: Zoom in\n");
		text.append("minus key: Zoom out\n\n");
		text.append("tip: you can also zoom in or out with the mouse.\n");
		text.append("To zoom in, select an area with mouse.\n");
		text.append("To zoom out, click on the fractal.\n");
		// Disabled only after filling; append still works from code, but the user can't edit.
		text.setEditable(false);
	}
}
