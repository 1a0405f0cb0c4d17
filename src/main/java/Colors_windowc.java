/*
 * Shows a small settings window for the color palette, with one row per hue (red, green, blue)
 * holding a frequency spinner (1..63) and a phase spinner (0..63, step 2). Spinner values are
 * copied into fractalapp.color_hue_freq and color_hue_phase, after which the palette is rebuilt
 * and the main window repainted. This happens on every spinner change while auto_update_palette is
 * on, or when apply is pressed. update_spinboxes works the other way, loading fractalapp's current
 * values into the spinners.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Colors_windowc extends JFrame implements ActionListener, ChangeListener {

	JLabel hue_label, freq_label, phase_label, dummy_label;
	
	JLabel label[];
	JSpinner freq_spin_box[], phase_spin_box[];
	
	String hue_name[] = {"red", "green", "blue"};
	
	/**
	 * When true, every spinner change pushes the whole palette at once. update_spinboxes clears it
	 * while it sets values; otherwise each setValue would fire update_palette and copy the other,
	 * not yet updated spinners back over fractalapp's newer values.
	 */
	boolean auto_update_palette = true;
	
	Colors_windowc() {

		setBounds(0,0, 240,200);
		// Cells fill row by row in add order: 3 headers, 3 hue rows, then the empty label and the
		// two buttons, 15 in all.
		getContentPane().setLayout(new GridLayout(5,3));
		
		hue_label = new JLabel("hue");
		getContentPane().add(hue_label);
		freq_label = new JLabel("freq");
		getContentPane().add(freq_label);
		phase_label = new JLabel("phase");
		getContentPane().add(phase_label);
		
		label = new JLabel[3];
		freq_spin_box = new JSpinner[3];
		phase_spin_box = new JSpinner[3];
		
		for (int i = 0; i < 3; i++) {
			label[i] = new JLabel(hue_name[i]);
			getContentPane().add(label[i]);
			
			freq_spin_box[i] = new JSpinner(new SpinnerNumberModel(1, 1, 63, 1) );
			getContentPane().add(freq_spin_box[i]);
			freq_spin_box[i].addChangeListener(this);
			
			phase_spin_box[i] = new JSpinner(new SpinnerNumberModel(0, 0, 63, 2) );
			getContentPane().add(phase_spin_box[i]);
			phase_spin_box[i].addChangeListener(this);
		}
		
		dummy_label = new JLabel("");
		getContentPane().add(dummy_label);
		
		create_button("apply", "apply");
		create_button("close", "close");

	}
	
	JButton create_button(String text, String name) {
		JButton button = new JButton(text);
		button.setActionCommand(name);
		button.addActionListener(this);
		getContentPane().add(button);
		return button;
	}

	void update_spinboxes() {
			boolean old_auto_update_palette = auto_update_palette;
			
			auto_update_palette = false;
			
			for (int i = 0; i < 3; i++) {
				freq_spin_box[i].setValue(Integer.valueOf(fractalapp.color_hue_freq[i]));
				phase_spin_box[i].setValue(Integer.valueOf(fractalapp.color_hue_phase[i]));
			}
			
			auto_update_palette = old_auto_update_palette;
		
	}

	void update_palette() {
		for (int i = 0; i < 3; i++) {
			Number n;
			n = (Number) freq_spin_box[i].getValue();	
			fractalapp.color_hue_freq[i] = n.shortValue();
			n = (Number) phase_spin_box[i].getValue();	
			fractalapp.color_hue_phase[i] = n.shortValue();
		}
		
		fractalapp.update_palette();
		fractalapp.fractalmainwindow.repaint();
	}

	public void stateChanged(ChangeEvent e) {
		if (auto_update_palette)
			update_palette();
	}
	
	public void actionPerformed(ActionEvent e) {

		String action = e.getActionCommand();
		
		if (action.equals("apply"))
			update_palette();

		if (action.equals("close"))
			this.hide();

		
	}

}
