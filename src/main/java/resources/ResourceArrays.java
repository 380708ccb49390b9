package resources;

/** String arrays under the names ProfileMaster loads its default master lists by. */
public final class ResourceArrays {
    public static int marriageStatus = jp.cyrinix.code.R.array.marriage_status;
    public static int employmentType = jp.cyrinix.code.R.array.employment_type;
    public static int jobKind = jp.cyrinix.code.R.array.job_kind;
}
