/*
 * Maps an sgbd-history XML element to an object and back, through the javax.xml.bind Marshaller
 * and Unmarshaller. The object holds one required lh-header child and two ordered lists of
 * lh-reference and lh-history children. The static unmarshal overloads open a scanner, get a
 * dispatcher from Addition and pass it this class, and the instance unmarshal then reads the
 * children as header, references, histories. marshal writes them back in that same order. The two
 * lists carry predicates that accept only LhReference or LhHistory objects.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.Dispatcher;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingContentException;
import javax.xml.bind.PredicatedLists;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidatableObject;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class SgbdHistory extends MarshallableObject implements Element {

	/**
	 * Required child; validateThis throws MissingContentException when it is null.
	 */
	private LhHeader _LhHeader;
	/**
	 * Holds LhReference items; it is null only after deleteLhReference, and equals, hashCode and
	 * toString then treat it as absent.
	 */
	private List _LhReference;
	/**
	 * Kept so that emptyLhReference and unmarshal can rebuild the list with the same type check.
	 */
	private javax.xml.bind.PredicatedLists.Predicate pred_LhReference;
	private List _LhHistory;
	private javax.xml.bind.PredicatedLists.Predicate pred_LhHistory;

	/**
	 * Both lists start empty, each wrapped with its own predicate. The predicates are stored in
	 * fields as they are created, so later rebuilds reuse them.
	 */
	public SgbdHistory() {

		_LhReference = PredicatedLists.createInvalidating(this,
				(pred_LhReference = new LhReferencePredicate()),
				new ArrayList());
		_LhHistory = PredicatedLists.createInvalidating(this,
				(pred_LhHistory = new LhHistoryPredicate()), new ArrayList());
	}

	public LhHeader getLhHeader() {
		return _LhHeader;
	}

	/**
	 * invalidate is called only when the header is cleared to null, not when a non-null header is
	 * set.
	 */
	public void setLhHeader(LhHeader _lhHeader) {
		_LhHeader = _lhHeader;
		if (_lhHeader == null)
			invalidate();
	}

	public List getLhReference() {
		return _LhReference;
	}

	/**
	 * Leaves the list null, unlike emptyLhReference, which installs a new empty list. Only this
	 * method calls invalidate.
	 */
	public void deleteLhReference() {
		_LhReference = null;
		invalidate();
	}

	/**
	 * Replaces the list rather than clearing it, so a list obtained earlier from getLhReference is
	 * no longer the one this object holds.
	 */
	public void emptyLhReference() {
		_LhReference = PredicatedLists.createInvalidating(this,
				pred_LhReference, new ArrayList());
	}

	public List getLhHistory() {
		return _LhHistory;
	}

	/**
	 * Same as deleteLhReference, for the lh-history list.
	 */
	public void deleteLhHistory() {
		_LhHistory = null;
		invalidate();
	}

	/**
	 * Builds a fresh list with the same predicate, as emptyLhReference does. Lists returned
	 * earlier by getLhHistory are detached.
	 */
	public void emptyLhHistory() {
		_LhHistory = PredicatedLists.createInvalidating(this, pred_LhHistory,
				new ArrayList());
	}

	public void validateThis() throws LocalValidationException {
		if (_LhHeader == null)
			throw new MissingContentException("lh-header");
		else
			return;
	}

	/**
	 * Visits the header, then every reference, then every history entry, casting each list element
	 * to ValidatableObject.
	 */
	public void validate(Validator v) throws StructureValidationException {
		v.validate(_LhHeader);
		for (Iterator i = _LhReference.iterator(); i.hasNext();)
			v.validate((ValidatableObject) i.next());

		for (Iterator i = _LhHistory.iterator(); i.hasNext();)
			v.validate((ValidatableObject) i.next());

	}

	/**
	 * Writes header, references, then histories, matching what unmarshal reads. Empty lists
	 * produce no child elements.
	 */
	public void marshal(Marshaller m) throws IOException {
		XMLWriter w = m.writer();
		w.start("sgbd-history");
		m.marshal(_LhHeader);
		if (_LhReference.size() > 0) {
			Iterator i = _LhReference.iterator();
			while (i.hasNext())
				m.marshal((MarshallableObject) i.next());
		}
		if (_LhHistory.size() > 0) {
			Iterator i = _LhHistory.iterator();
			while (i.hasNext())
				m.marshal((MarshallableObject) i.next());
		}
		w.end("sgbd-history");
	}

	/**
	 * Consumes the sgbd-history start tag. Any attribute on it makes the method throw
	 * InvalidAttributeException with that attribute's name.
	 */
	public void unmarshal(Unmarshaller u) throws UnmarshalException {
		XMLScanner xs = u.scanner();
		u.validator();
		xs.takeStart("sgbd-history");
		if (!xs.atAttribute()) {
			// The first child is taken as the header by position, and the cast fails if it is not
			// an LhHeader.
			_LhHeader = (LhHeader) u.unmarshal();
			List tmp = PredicatedLists.create(this, pred_LhReference,
					new ArrayList());
			// Reads consecutive lh-reference elements and stops at the first child with another
			// name. All references must therefore precede any lh-history, and zero references
			// gives an empty list.
			while (xs.atStart("lh-reference"))
				tmp.add((LhReference) u.unmarshal());
			// Wraps the filled temporary list as an invalidating list with the same predicate,
			// replacing the previous list.
			_LhReference = PredicatedLists.createInvalidating(this,
					pred_LhReference, tmp);
			tmp = PredicatedLists.create(this, pred_LhHistory, new ArrayList());
			while (xs.atStart("lh-history"))
				tmp.add((LhHistory) u.unmarshal());
			_LhHistory = PredicatedLists.createInvalidating(this,
					pred_LhHistory, tmp);
			// A child the loops above did not consume, such as an lh-reference after the
			// histories, is still pending when takeEnd runs.
			xs.takeEnd("sgbd-history");
		} else {
			String an = xs.takeAttributeName();
			throw new InvalidAttributeException(an);
		}
	}

	public static SgbdHistory unmarshal(InputStream in)
			throws UnmarshalException {
		return unmarshal(XMLScanner.open(in));
	}

	public static SgbdHistory unmarshal(XMLScanner xs)
			throws UnmarshalException {
		return unmarshal(xs, newDispatcher());
	}

	/**
	 * The Class object is looked up by name once and cached in sgbdHistoryClass for later calls.
	 */
	public static SgbdHistory unmarshal(XMLScanner xs, Dispatcher d)
			throws UnmarshalException {
		return (SgbdHistory) d.unmarshal(xs,
				(sgbdHistoryClass != null ? sgbdHistoryClass
						: (sgbdHistoryClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.SgbdHistory"))));
	}

	/**
	 * Compares header, references and histories in turn. Two nulls match, a null against a
	 * non-null does not, and the lists are compared with their own equals.
	 */
	public boolean equals(Object ob) {
		if (this == ob)
			return true;
		if (!(ob instanceof SgbdHistory))
			return false;
		SgbdHistory tob = (SgbdHistory) ob;
		if (_LhHeader != null) {
			if (tob._LhHeader == null)
				return false;
			if (!_LhHeader.equals(tob._LhHeader))
				return false;
		} else if (tob._LhHeader != null)
			return false;
		if (_LhReference != null) {
			if (tob._LhReference == null)
				return false;
			if (!_LhReference.equals(tob._LhReference))
				return false;
		} else if (tob._LhReference != null)
			return false;
		if (_LhHistory != null) {
			if (tob._LhHistory == null)
				return false;
			if (!_LhHistory.equals(tob._LhHistory))
				return false;
		} else if (tob._LhHistory != null)
			return false;
		return true;
	}

	/**
	 * Folds the three field hashes with multiplier 127, counting null as 0. With hashes 1, 2 and 3
	 * the result is (1*127+2)*127+3 = 16386, and larger values wrap in int arithmetic.
	 */
	public int hashCode() {
		int h = 0;
		h = 127 * h + (_LhHeader != null ? _LhHeader.hashCode() : 0);
		h = 127 * h + (_LhReference != null ? _LhReference.hashCode() : 0);
		h = 127 * h + (_LhHistory != null ? _LhHistory.hashCode() : 0);
		return h;
	}

	@Override
	public String toString() {
		// Null fields are omitted, so an object with only a header prints as "<<sgbd-history
		// lh-header=X>>".
		StringBuffer sb = new StringBuffer("<<sgbd-history");
		if (_LhHeader != null) {
			sb.append(" lh-header=");
			sb.append(_LhHeader.toString());
		}
		if (_LhReference != null) {
			sb.append(" lh-reference=");
			sb.append(_LhReference.toString());
		}
		if (_LhHistory != null) {
			sb.append(" lh-history=");
			sb.append(_LhHistory.toString());
		}
		sb.append(">>");
		return sb.toString();
	}

	public static Dispatcher newDispatcher() {
		return Addition.newDispatcher();
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so a failed lookup surfaces as an
	 * unchecked Error.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Class caches filled on first use. The predicates below set lhReferenceClass and
	 * lhHistoryClass the first time they reject an object.
	 */
	static Class sgbdHistoryClass;
	static Class lhReferenceClass;
	static Class lhHistoryClass;

	/**
	 * check throws InvalidContentObjectException carrying the rejected object and the expected
	 * LhReference class.
	 */
	private static class LhReferencePredicate implements
			javax.xml.bind.PredicatedLists.Predicate {

		public void check(Object ob) {
			if (!(ob instanceof LhReference))
				throw new InvalidContentObjectException(
						ob,
						(lhReferenceClass != null ? lhReferenceClass
								: (com.pribevel.diagtools.sgbdgenerator.base.SgbdHistory.lhReferenceClass = com.pribevel.diagtools.sgbdgenerator.base.SgbdHistory
										.classForName("com.pribevel.diagtools.sgbdgenerator.base.LhReference"))));
		}

		/**
		 * Private, so only SgbdHistory creates instances.
		 */
		private LhReferencePredicate() {
		}

	}

	/**
	 * Same check as LhReferencePredicate, applied to LhHistory elements.
	 */
	private static class LhHistoryPredicate implements
			javax.xml.bind.PredicatedLists.Predicate {

		public void check(Object ob) {
			if (!(ob instanceof LhHistory))
				throw new InvalidContentObjectException(
						ob,
						(lhHistoryClass != null ? lhHistoryClass
								: (com.pribevel.diagtools.sgbdgenerator.base.SgbdHistory.lhHistoryClass = com.pribevel.diagtools.sgbdgenerator.base.SgbdHistory
										.classForName("com.pribevel.diagtools.sgbdgenerator.base.LhHistory"))));
		}

		private LhHistoryPredicate() {
		}

	}

}
