/*
 * Binds the "jobs" XML element, which takes no attributes and holds the ordered list of Job
 * children. The list is built through PredicatedLists with JobPredicate, whose check throws
 * InvalidContentObjectException for anything that is not a Job. unmarshal fills the list from
 * consecutive job children, marshal writes them back in list order, and validate passes each
 * child to the Validator.
 */
package com.pribevel.diagtools.sgbdgenerator.base;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.Dispatcher;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PredicatedLists;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidatableObject;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

/**
 * Instances are read and written by the dispatcher from Addition.newDispatcher. The job list is
 * the only state.
 */
public class Jobs extends MarshallableObject implements Element {
    /**
     * Ordered Job children. The list rejects non-Job elements through its predicate; it is null
     * after deleteJob.
     */
    private List _Job;
    
    public Jobs() {
        // This list gets its own JobPredicate instance, and pred_Job is created afterwards. Both
        // run the same instanceof check.
        _Job = PredicatedLists.createInvalidating(this, new JobPredicate(), new java.util.ArrayList());
        pred_Job = new JobPredicate();
    }
    
    /**
     * Returns the live list, not a copy, so adds and removes act on this object directly and pass
     * through the predicate.
     */
    public List getJob() {
        return _Job;
    }
    
    /**
     * Leaves no list at all, unlike emptyJob. As a result, equals tells a deleted list apart from
     * an empty one, and hashCode gives 0 instead of 1.
     */
    public void deleteJob() {
        _Job = null;
        invalidate();
    }
    
    public void emptyJob() {
        // Replaces the list with a fresh empty one using the shared pred_Job; unlike deleteJob, it
        // calls no invalidate.
        _Job = PredicatedLists.createInvalidating(this, pred_Job, new java.util.ArrayList());
    }
    
    /**
     * No local rules, so zero jobs is accepted.
     */
    public void validateThis()
    throws LocalValidationException {
    }
    
    public void validate(Validator v)
    throws StructureValidationException {
        // Each element is cast to ValidatableObject, which holds because the predicate only lets
        // Job objects into the list.
        for (Iterator i = _Job.iterator(); i.hasNext(); ) {
            v.validate((ValidatableObject)i.next());
        }
    }
    
    public void marshal(Marshaller m)
    throws IOException {
        XMLWriter w = m.writer();
        w.start("jobs");
        // With no jobs, only the start and end of jobs are written.
        if (_Job.size() > 0) {
            for (Iterator i = _Job.iterator(); i.hasNext(); ) {
                m.marshal((MarshallableObject)i.next());
            }
        }
        w.end("jobs");
    }
    
    public void unmarshal(Unmarshaller u)
    throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        xs.takeStart("jobs");
        if (!xs.atAttribute()) {
            // The list is filled through create and only afterwards wrapped with
            // createInvalidating, like the list the constructor makes.
            List l = PredicatedLists.create(this, pred_Job, new java.util.ArrayList());
            // Job children are read while the next start tag is job. A jobs element with no job
            // children yields an empty list, not null.
            for(;xs.atStart("job");) {
                l.add((Job)u.unmarshal());
            }
            _Job = PredicatedLists.createInvalidating(this, pred_Job, l);
            xs.takeEnd("jobs");
            return;
        }
        String an = xs.takeAttributeName();
        throw new InvalidAttributeException(an);
    }
    
    public static Jobs unmarshal(InputStream in)
    throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }
    
    public static Jobs unmarshal(XMLScanner xs)
    throws UnmarshalException {
        return unmarshal(xs, newDispatcher());
    }
    
    public static Jobs unmarshal(XMLScanner xs, Dispatcher d)
    throws UnmarshalException {
        // The first call loads the Jobs class and caches it in jobsClass.
        return (Jobs)(d.unmarshal(xs, (jobsClass == null)?(jobsClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Jobs")):jobsClass));
    }
    
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof Jobs)) {
            return false;
        }
        Jobs tob = (Jobs)ob;
        // List.equals compares element by element, so two Jobs are equal only when they hold equal
        // Job objects in the same order.
        if (_Job != null) {
            if (tob._Job == null) {
                return false;
            }
            if (!_Job.equals(tob._Job)) {
                return false;
            }
        } else {
            if (tob._Job != null) {
                return false;
            }
        }
        return true;
    }
    
    public int hashCode() {
        int h = 0;
        // The single field gives h = 127*0 + list hash. An empty ArrayList hashes to 1 and a
        // deleted list to 0.
        h = ((127 * h) + ((_Job != null)?_Job.hashCode():0));
        return h;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer("<<jobs");
        if (_Job != null) {
            sb.append(" job=");
            sb.append(_Job.toString());
        }
        sb.append(">>");
        return sb.toString();
    }
    
    public static Dispatcher newDispatcher() {
        return Addition.newDispatcher();
    }
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Shared predicate used by emptyJob and unmarshal.
     */
    private PredicatedLists.Predicate pred_Job;
    
    private static class JobPredicate
    implements PredicatedLists.Predicate {
        public void check(Object ob) {
            // null also fails the instanceof check, so null elements are rejected too. The
            // exception names the expected Job class, which is loaded once into jobClass.
            if (!((ob instanceof Job))) {
                throw(new InvalidContentObjectException(ob, (jobClass == null)?(jobClass = classForName("com.pribevel.diagtools.sgbdgenerator.base.Job")):jobClass));
            }
        }
        
    }
    
    /**
     * Lazily loaded class caches. jobClass is read by the static nested JobPredicate.
     */
    static Class jobsClass;
    static Class jobClass;
    
}
